/*
 * Removes dialog 3 and shows a long toast saying the track info could not be loaded. As a
 * Runnable, it can be posted to the UI thread, which the toast needs.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable13 implements Runnable {
	final Audio52314 activity;
	
	TrackInfoErrorRunnable13(Audio52314 activity) {
		this.activity = activity;
	}
	
	public final void run() {
		this.activity.removeDialog(3);
		Toast.makeText(this.activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
	}
}
