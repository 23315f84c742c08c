/*
 * When dialog 3 is cancelled while a track info task exists, this cancels that task with
 * interruption, then dismisses the progress bar, resets the request state and removes the dialog.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ActivityCancelLoadingListener implements DialogInterface.OnCancelListener {

	private final Audio52080 activity;

	ActivityCancelLoadingListener(final Audio52080 activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		if (activity.trackInfoTask != null) {
			activity.trackInfoTask.cancel(true);
			activity.dismissProgressBar(); 
			activity.resetTrackInfoRequest();
			activity.removeDialog(3);
		}
	}
}
