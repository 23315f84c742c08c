/*
 * Clears showingTrackInfo on any dialog button click. The which argument is ignored, so every
 * button has the same effect.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissFlagClickListener5 implements DialogInterface.OnClickListener {
	final Audio52337 audio;

	DismissFlagClickListener5(Audio52337 audio) {
		this.audio = audio;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		audio.showingTrackInfo = false;
	}
}
