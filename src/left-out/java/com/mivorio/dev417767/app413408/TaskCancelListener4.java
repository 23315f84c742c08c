/*
 * When the dialog is cancelled, stops a running metadata task with interruption allowed, ends the
 * request, clears the task reference and removes dialog 3; with no task it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

@SuppressWarnings({"rawtypes", "unchecked"})
final class TaskCancelListener4 implements DialogInterface.OnCancelListener
{
	final Audio52330 activity;
	
	TaskCancelListener4(Audio52330 activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		if (activity.metadataTask != null)
		{
			// User cancelled metadata retrieval
		   	activity.metadataTask.cancel(true);
		   	activity.finishMetadataRequest();
		   	activity.clearMetadataTask();
		   	activity.removeDialog(3);
		}
	}
}
