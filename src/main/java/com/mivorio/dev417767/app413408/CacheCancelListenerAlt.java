/*
 * When the dialog is cancelled, cancels the activity's running track-info task, nulls both the
 * task and the item being fetched, and removes dialog 3; with no task it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CacheCancelListenerAlt
	implements android.content.DialogInterface.OnCancelListener
{
	CacheCancelListenerAlt(Audio52892 activity)
	{
        super();
		this.activity = activity;
	}

	public final void onCancel(DialogInterface dialog)
	{
		if (activity.trackInfoTask != null)
		{
			activity.trackInfoTask.cancel(true);
			activity.gettingTrackInfoItem = null;
			activity.trackInfoTask = null;
			activity.removeDialog(3);
			return;
		}
	}

	private final Audio52892 activity;
}
