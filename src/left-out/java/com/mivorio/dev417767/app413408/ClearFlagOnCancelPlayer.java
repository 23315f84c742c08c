/*
 * Clears infoDialogShown on the Audio57205 whenever this dialog is cancelled, for example by back
 * press.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClearFlagOnCancelPlayer implements DialogInterface.OnCancelListener {

	final Audio57205 owner;
	
	ClearFlagOnCancelPlayer(Audio57205 owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.infoDialogShown = false;
	}
}
