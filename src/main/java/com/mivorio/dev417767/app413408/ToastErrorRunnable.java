/*
 * Changes only the UI. No track field, flag, pending item or load task is changed, unlike the
 * runnables that show track info.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

/**
 * Removes dialog 3 and shows the failure toast.
 */
final class ToastErrorRunnable
implements Runnable
{
 ToastErrorRunnable(final Audio52135 activity)
 {
						this.activity = activity;
 }
	@Override
	public final void run()
	{
						activity.removeDialog(Audio52135.DIALOG_GETTING_TRACK_INFO);
						Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
	}
final Audio52135 activity;
}
