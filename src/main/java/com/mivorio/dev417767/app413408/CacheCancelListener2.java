/*
 * When the dialog is cancelled, cancels the activity's pending track task, clears its pending item
 * and task through static helpers, and removes dialog 3; with no pending task it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CacheCancelListener2
	implements android.content.DialogInterface.OnCancelListener
{
	CacheCancelListener2(Audio52398 activity)
	{
	    super();
		this.activity = activity;
	}

	public final void onCancel(DialogInterface dialog)
	{
		if (activity.pendingTrackTask != null)
		{
			activity.pendingTrackTask.cancel(true);
			Audio52398.clearPendingTrackItem(activity);
			Audio52398.clearPendingTrackTask(activity);
			activity.removeDialog(3);
			return;
		}
	}

	private final Audio52398 activity;
}
