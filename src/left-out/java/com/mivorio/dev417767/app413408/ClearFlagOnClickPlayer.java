/*
 * Resets infoDialogShown on the Audio57205 when any dialog button is clicked, ignoring which one
 * it was.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClearFlagOnClickPlayer implements DialogInterface.OnClickListener {

	final Audio57205 owner;
	
	ClearFlagOnClickPlayer(Audio57205 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.infoDialogShown = false;
	}
}
