/*
 * Closes dialog 3 and shows a long toast saying the track info could not be obtained.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable20 implements Runnable {

	final Audio52389 activity;

	TrackInfoErrorRunnable20(Audio52389 audio52389)
	{
		activity = audio52389;
	}

	@Override
	public final void run() {
		activity.removeDialog(3);
		Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();	
	}

}
