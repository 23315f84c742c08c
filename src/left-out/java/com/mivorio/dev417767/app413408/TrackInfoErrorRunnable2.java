/*
 * Failure path for fetching track info: it removes dialog 3 and shows a long toast with the
 * unable_to_get_track_info message.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable2 implements Runnable {
	private final Audio52126 activity;
	
	TrackInfoErrorRunnable2(Audio52126 activity) {
		this.activity = activity;
	}

	// Invoked when error fetching info
	public void run() {
		activity.removeDialog(3);
		Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
	}
}
