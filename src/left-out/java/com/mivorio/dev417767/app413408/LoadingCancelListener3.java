/*
 * Cancelling the loading dialog cancels the pending load task with interruption, hides the info
 * panel, clears track info and removes dialog 3; nothing happens when there is no task.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class LoadingCancelListener3 implements DialogInterface.OnCancelListener {
	final Audio52097 activity;

	LoadingCancelListener3(Audio52097 audiolib) {
		activity = audiolib;
	}

	public final void onCancel(DialogInterface dialoginterface) {
		if (activity.loadTask != null) {
			activity.loadTask.cancel(true);
			activity.hideInfoPanel();
			activity.clearTrackInfo();
			activity.removeDialog(3);
		}
	}
}
