/*
 * Runs when its dialog is cancelled. If Audio52305's sibling Audio51641 has an infoTask, it
 * cancels that task with true, calls two static helpers on the activity and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ArchiveCancelTaskListener implements DialogInterface.OnCancelListener {
	final Audio51641 activity;

	ArchiveCancelTaskListener(Audio51641 activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (activity.infoTask != null) {
			activity.infoTask.cancel(true);

			Audio51641.access$5100(activity);
			Audio51641.access$4400(activity);
			activity.removeDialog(3);
		}
	}
}
