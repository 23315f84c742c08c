/*
 * Resets audio.dialogShowing when the dialog is cancelled, e.g. with the back key, without a
 * button being pressed.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class OnDialogCancelListener implements DialogInterface.OnCancelListener {
	final Audio52292 audio;
	
	OnDialogCancelListener(final Audio52292 audio) {
		this.audio = audio;
	}
	
	public void onCancel(DialogInterface dialog) {
		audio.dialogShowing = false;
	}
}
