/*
 * When dialog 3 is cancelled, interrupts the pending info task, resumes updates, drops the task
 * reference and removes the dialog.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlayerLoadCancelListener3 implements DialogInterface.OnCancelListener
{
	
	final Audio57225 activity;
	PlayerLoadCancelListener3(Audio57225 activity) 
	{
		this.activity = activity;
	}
	public final void onCancel(DialogInterface dialog)
	{
		// With no task pending, cancelling does nothing.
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
