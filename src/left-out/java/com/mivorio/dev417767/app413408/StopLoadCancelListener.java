/*
 * When the loading dialog is canceled, stops the running info task, stops the progress indicator,
 * clears the task and removes dialog 3; with no task, nothing happens.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Handles stopping the loading task if the loading dialog is canceled.
 *
 */
final class StopLoadCancelListener implements DialogInterface.OnCancelListener {
	final Audio52155 activity;

	StopLoadCancelListener(Audio52155 audio52155) {
		this.activity = audio52155;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		if (this.activity.infoTask != null) {
			// Passing true allows the task's thread to be interrupted if it is running.
			this.activity.infoTask.cancel(true);
			Audio52155.stopInfoProgress(this.activity);
			Audio52155.clearInfoTask(this.activity);
			this.activity.removeDialog(3);
		}
	}
}
