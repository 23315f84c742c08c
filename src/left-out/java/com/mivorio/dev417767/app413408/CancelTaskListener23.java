/*
 * When the progress dialog is cancelled, interrupts the running track-info task, runs two activity
 * steps and removes dialog 3. With no task it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListener23
	implements DialogInterface.OnCancelListener
{
	final Audio52074 activity;

	CancelTaskListener23(Audio52074 audio52074)
	{
		activity = audio52074;
	}

	public final void onCancel(DialogInterface dialoginterface)
	{
		if(activity.trackInfoTask != null)
		{
			activity.trackInfoTask.cancel(true);
			Audio52074.access$5100(activity);
			Audio52074.access$4400(activity);
			activity.removeDialog(3);
		}
	}
}
