/*
 * Stops a pending info lookup when its dialog is cancelled by interrupting infoTask, ending the
 * request, clearing the task and removing dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio57212CancelTaskListener implements DialogInterface.OnCancelListener
{
	final Audio57212 activity;

	Audio57212CancelTaskListener(Audio57212 activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog)
	{
		// With no infoTask pending, cancelling does nothing.
		if(activity.infoTask != null)
		{
			activity.infoTask.cancel(true);
			Audio57212.finishInfoRequest(activity);
			
			Audio57212.clearInfoTask(activity);
			
			activity.removeDialog(3);
		}
	}
}
