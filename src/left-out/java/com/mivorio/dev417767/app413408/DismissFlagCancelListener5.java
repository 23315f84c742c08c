/*
 * Clears showingTrackInfo when the dialog is cancelled, so the screen no longer treats track info
 * as showing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissFlagCancelListener5 implements DialogInterface.OnCancelListener {
	final Audio52337 audio;

	DismissFlagCancelListener5(Audio52337 audio) {
		this.audio = audio;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		audio.showingTrackInfo = false;
	}
}
