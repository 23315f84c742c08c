/*
 * Clears the activity's infoDialogShown flag when any dialog button is clicked; which button was
 * pressed is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissFlagClickListener implements DialogInterface.OnClickListener {

	final Audio52127 audio;

	DismissFlagClickListener(Audio52127 audio) {
		this.audio = audio;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		audio.infoDialogShown = false;
	}
}
