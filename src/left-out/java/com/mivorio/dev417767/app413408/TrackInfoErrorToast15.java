/*
 * Removes dialog 3 and shows a long toast saying the track info could not be retrieved.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorToast15 implements Runnable
{
	final AudioListActivity2 activity;

	TrackInfoErrorToast15(AudioListActivity2 act)
	{
		activity = act;
	}

	@Override
	public final void run()
	{
		activity.removeDialog(3);
		// 1 is Toast.LENGTH_LONG.
		Toast.makeText(activity, R.string.unable_to_get_track_info, 1).show();
	}
}
