/*
 * Removes dialog 3 and shows a long toast saying track info could not be fetched, leaving
 * infoPending and the info fields unchanged.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class UnableToGetTrackInfoRunnable2 implements Runnable
{
	final Audio52160 activity;

	UnableToGetTrackInfoRunnable2(Audio52160 ba)
	{
		activity = ba;
	}

	@Override
	public void run()
	{
		// Ensure pending dialog is reset
		activity.removeDialog(3);
		Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
	}
}
