/*
 * Sets the owner's infoDialogShown to false when the dialog is cancelled rather than dismissed by
 * a button.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClearFlagOnCancel implements DialogInterface.OnCancelListener {

	final Audio57204 owner;
	
	ClearFlagOnCancel(Audio57204 owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.infoDialogShown = false;
	}
}
