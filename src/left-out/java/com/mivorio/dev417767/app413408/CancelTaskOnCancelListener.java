/*
 * When a dialog is cancelled, this calls cancel(true) on the activity's syncTask, resets the
 * dialog and loading state, and removes dialog 3. It does nothing at all while syncTask is null.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskOnCancelListener implements DialogInterface.OnCancelListener {
	private final Audio52126 activity;

	CancelTaskOnCancelListener(Audio52126 activity) {
		this.activity = activity;
	}

	// Cancels the pending task when the progress dialog is cancelled
	public void onCancel(DialogInterface dialog) {
		if (activity.syncTask != null) {
			activity.syncTask.cancel(true);
			
			Audio52126.prepareDialog(activity);
			Audio52126.clearLoadingState(activity);
			
			activity.removeDialog(3);
		}
	} 
}
