/*
 * When dialog 3 is cancelled, cancels the pending info task with interruption, resumes updates,
 * clears the task reference and removes the dialog.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class StreamPlayerLoadCancelListener implements DialogInterface.OnCancelListener
{
	
	final Audio57226 activity;
	StreamPlayerLoadCancelListener(Audio57226 activity) 
	{
		this.activity = activity;
	}
	public final void onCancel(DialogInterface dialog)
	{
		// If no task is pending, cancelling has no effect.
		if (activity.infoTask != null)
		{
			activity.infoTask.cancel(true);
			activity.resumeUpdates();
			activity.clearInfoTask();
			activity.removeDialog(3);
		}
		return;
	}
}
