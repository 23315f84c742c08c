/*
 * Clears the activity's infoDialogShown flag when the dialog is cancelled, so the info dialog no
 * longer counts as shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissFlagCancelListener implements DialogInterface.OnCancelListener {
	final Audio52127 audio;

	DismissFlagCancelListener(Audio52127 audio) {
		this.audio = audio;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		this.audio.infoDialogShown = false;
	}
}
