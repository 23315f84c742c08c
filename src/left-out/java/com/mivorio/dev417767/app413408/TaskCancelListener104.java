/*
 * On cancel, if a cache sync task is set, cancels it with interruption allowed, resets dialog
 * state, clears track info and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class TaskCancelListener104 implements
		DialogInterface.OnCancelListener {
	final Audio52104 activity;

	TaskCancelListener104(Audio52104 activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (activity.cacheSyncTask != null) {
			activity.cacheSyncTask.cancel(true);
			Audio52104.resetDialogState(activity);
			Audio52104.clearTrackInfo(activity);
			activity.removeDialog(3);
		}
	}
}
