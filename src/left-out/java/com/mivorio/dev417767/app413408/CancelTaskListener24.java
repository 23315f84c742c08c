/*
 * On dialog cancel, cancels activity.expandTask if one exists, then refreshes the dialog text,
 * resets metadata and removes dialog 3. With no task, cancelling does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListener24 implements DialogInterface.OnCancelListener
{
	final Audio52085 activity;
	
	CancelTaskListener24(Audio52085 activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog)
	{
		if (activity.expandTask != null)
		{
			activity.expandTask.cancel(true);
			
			Audio52085.refreshDialogText(activity);
    		Audio52085.resetMetadata(activity);
    		
    		activity.removeDialog(3);
		}
	}
}
