/*
 * Clears the owner's showingTrackInfo flag when any button of its dialog is clicked, whichever
 * button it was.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClickFlagListener6 implements DialogInterface.OnClickListener {
	final Audio52327 owner;

	ClickFlagListener6(Audio52327 owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.showingTrackInfo = false;
	}
}
