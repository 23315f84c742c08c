package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Cancelling the dialog cancels and clears the owner's trackInfoTask, ends its loading state and
 * removes dialog 3, but only while a task exists.
 */
final class CancelLoadOnCancelBrowse implements DialogInterface.OnCancelListener {

	final Audio51643 owner;
	
	CancelLoadOnCancelBrowse(Audio51643 owner) {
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
