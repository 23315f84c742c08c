/*
 * Removes loading dialog 3 and shows a long toast saying the track info could not be fetched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable44 implements Runnable {

	final Audio52097 activity;

	TrackInfoErrorRunnable44(Audio52097 fragmentAudiolib) {
		activity = fragmentAudiolib;
	}

	public final void run() {
		activity.removeDialog(3);
		Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
	}
}
