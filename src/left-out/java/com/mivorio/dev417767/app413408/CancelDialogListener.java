/*
 * Clears the shared trackInfoShowing flag when the track info dialog is cancelled instead of
 * dismissed by a button.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnCancelListener {
	final Audio52069 audio;
	
	CancelDialogListener(Audio52069 audio) {
		this.audio = audio;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		audio.trackInfoShowing = false;
	}
}
