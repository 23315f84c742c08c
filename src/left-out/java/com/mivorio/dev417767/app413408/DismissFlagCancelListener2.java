/*
 * On dialog cancel, resets the activity's infoDialogShown flag to false, marking the info dialog
 * as no longer shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissFlagCancelListener2 implements DialogInterface.OnCancelListener {
	final Audio52128 audio;

	DismissFlagCancelListener2(Audio52128 audio) {
		this.audio = audio;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		this.audio.infoDialogShown = false;
	}
}
