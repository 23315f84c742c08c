/*
 * Removes progress dialog 3 and shows a toast that the track info could not be obtained; the
 * duration 1 is Toast.LENGTH_LONG.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class ToastErrorRunnable4
	implements Runnable
{
	final Audio52074 activity;

	ToastErrorRunnable4(Audio52074 audio52074)
	{
		activity = audio52074;
	}

	public final void run()
	{
		activity.removeDialog(3);
		Toast.makeText(activity, R.string.unable_to_get_track_info, 1).show();
	}
}
