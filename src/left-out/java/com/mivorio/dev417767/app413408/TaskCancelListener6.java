/*
 * When a dialog is cancelled, stops any running metadata task and clears the loading state and
 * dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class TaskCancelListener6 implements DialogInterface.OnCancelListener
{
	final AudioListActivity2 activity;

	TaskCancelListener6(AudioListActivity2 act)
	{
		activity = act;
	}

	@Override
	public final void onCancel(DialogInterface dialoginterface)
	{
		if (activity.metadataTask != null)
		{
			// true lets AsyncTask interrupt the worker thread if the task is already running.
			activity.metadataTask.cancel(true);
			AudioListActivity2.resetTrackInfo(activity);
			AudioListActivity2.hideLoading(activity);
			activity.removeDialog(3);
		}
	}
}
