/*
 * Resets infoDialogShown to false on any dialog button click, whatever the button index passed in.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissFlagClickListener2 implements DialogInterface.OnClickListener {

	final Audio52128 audio;

	DismissFlagClickListener2(Audio52128 audio) {
		this.audio = audio;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		audio.infoDialogShown = false;
	}
}
