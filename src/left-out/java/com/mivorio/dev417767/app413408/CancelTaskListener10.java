/*
 * On dialog cancel, if Audio52305 has an infoTask, it cancels that task with true, calls two
 * static helpers on the activity and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListener10 implements DialogInterface.OnCancelListener {
	final Audio52305 activity;

	CancelTaskListener10(Audio52305 activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (activity.infoTask != null) {
			activity.infoTask.cancel(true);

			Audio52305.access$5100(activity);
			Audio52305.access$4400(activity);
			activity.removeDialog(3);
		}
	}
}
