package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * On dialog cancel, any running trackInfoTask is cancelled with interruption, cleared, its loading
 * stopped and dialog 3 removed; a null task means no action.
 */
final class CancelLoadOnCancelPlayer implements DialogInterface.OnCancelListener {

	final Audio57205 owner;
	
	CancelLoadOnCancelPlayer(Audio57205 owner) {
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
