/*
 * When the dialog is cancelled, interrupts the owner's trackInfoTask, clears it, stops the loading
 * state and removes dialog 3; nothing happens without a task.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelLoadOnCancel implements DialogInterface.OnCancelListener {

	final Audio57204 owner;
	
	CancelLoadOnCancel(Audio57204 owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (owner.trackInfoTask != null) {
			owner.trackInfoTask.cancel(true);
			owner.clearTrackInfoTask();
			owner.stopTrackInfoLoading();
			owner.removeDialog(3);
		}
	}
}
