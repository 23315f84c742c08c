/*
 * Stops a pending info lookup when its dialog is cancelled by interrupting infoTask, ending the
 * request, clearing the task and removing dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio57211CancelTaskListener implements DialogInterface.OnCancelListener
{
	final Audio57211 activity;

	Audio57211CancelTaskListener(Audio57211 activity)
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
			Audio57211.finishInfoRequest(activity);
			
			Audio57211.clearInfoTask(activity);
			
			activity.removeDialog(3);
		}
	}
}
