/*
 * When dialog 3 is cancelled while a track info task exists, this cancels that task with
 * interruption, then dismisses the progress bar, resets the request and removes the dialog.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelLoadingListener3 implements DialogInterface.OnCancelListener {

	private final Audio52079 activity;

	CancelLoadingListener3(final Audio52079 activity) {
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
