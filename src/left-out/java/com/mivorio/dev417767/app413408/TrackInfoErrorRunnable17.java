/*
 * Removes dialog 3 and shows a long toast with the unable_to_get_track_info message in the
 * activity's context.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

@SuppressWarnings({"rawtypes", "unchecked"})
final class TrackInfoErrorRunnable17 implements Runnable
{
	final Audio52330 activity;
	
	TrackInfoErrorRunnable17(Audio52330 activity)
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
