/*
 * Removes dialog 3 and shows the unable_to_get_track_info string as a toast. Duration 1 is
 * Toast.LENGTH_LONG.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable38 implements Runnable
{
	final Audio52085 activity;
	
	TrackInfoErrorRunnable38(Audio52085 activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void run()
	{
		activity.removeDialog(3);
		
		Toast.makeText(activity, R.string.unable_to_get_track_info, 1).show();
	}
}
