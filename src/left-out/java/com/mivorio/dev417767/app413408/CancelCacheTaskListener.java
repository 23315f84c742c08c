/*
 * When the dialog is cancelled, stops a running info task with interruption, drops its timeout and
 * pending request, then removes dialog 3; with no task it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelCacheTaskListener implements DialogInterface.OnCancelListener
{
	final Audio52120 activity;

	CancelCacheTaskListener(Audio52120 activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		if ( activity.infoTask != null)
		{
			activity.infoTask.cancel(true);
			activity.cancelInfoTimeout();
			activity.clearInfoRequest();
			activity.removeDialog(3);
		}
	}
}
