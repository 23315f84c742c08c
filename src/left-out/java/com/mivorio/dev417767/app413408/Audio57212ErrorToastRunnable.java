/*
 * Runs when track info cannot be fetched: it removes dialog 3 and shows a long toast saying the
 * info is unavailable.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class Audio57212ErrorToastRunnable implements Runnable
{
	final Audio57212 activity;

	Audio57212ErrorToastRunnable(Audio57212 activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		activity.removeDialog(3);
		Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
	}
}
