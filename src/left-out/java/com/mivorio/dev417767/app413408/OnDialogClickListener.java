/*
 * Resets audio.dialogShowing on any button click of the dialog, whatever the value of which.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class OnDialogClickListener implements DialogInterface.OnClickListener {
	final Audio52292 audio;
	
	OnDialogClickListener(final Audio52292 audio) {
		this.audio = audio;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		audio.dialogShowing = false;
	}
}
