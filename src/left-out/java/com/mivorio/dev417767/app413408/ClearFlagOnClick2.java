/*
 * Any dialog button press resets the owner's infoDialogShown flag, whichever button was chosen.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClearFlagOnClick2 implements DialogInterface.OnClickListener {

	final Audio57204 owner;
	
	ClearFlagOnClick2(Audio57204 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.infoDialogShown = false;
	}
}
