/*
 * On cancel, if a cache sync task is set, cancels it with interruption allowed, resets dialog
 * state, clears track info and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class TaskCancelListener105 implements
		DialogInterface.OnCancelListener {
	final Audio52105 activity;

	TaskCancelListener105(Audio52105 activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (activity.cacheSyncTask != null) {
			activity.cacheSyncTask.cancel(true);
			Audio52105.resetDialogState(activity);
			Audio52105.clearTrackInfo(activity);
			activity.removeDialog(3);
		}
	}
}
