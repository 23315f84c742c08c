/*
 * On cancel, stops a running cache refresh with cancel(true), calls access$5100 and then
 * access$4400, and removes dialog 3; if there is no refresh task, nothing happens.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class LoadingDialogCancelListener implements DialogInterface.OnCancelListener
{
	final Audio52894 activity;

	LoadingDialogCancelListener(Audio52894 audio)
	{
		activity = audio;
	}

	public final void onCancel(DialogInterface dialoginterface)
	{
		if (activity.cacheRefreshTask != null)
		{
			activity.cacheRefreshTask.cancel(true);
			Audio52894.access$5100(activity);
			Audio52894.access$4400(activity);
			activity.removeDialog(3);
		}
	}
}
