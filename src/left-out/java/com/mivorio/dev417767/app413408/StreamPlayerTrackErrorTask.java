/*
 * Runnable that removes dialog 3 and shows a long toast with the unable_to_get_track_info message.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class StreamPlayerTrackErrorTask implements Runnable
{
	final Audio57226 activity;
	StreamPlayerTrackErrorTask(Audio57226 activity) 
	{
		this.activity = activity;
	}
	public final void run() 
	{ 
			activity.removeDialog(3);
			Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
	}
}
