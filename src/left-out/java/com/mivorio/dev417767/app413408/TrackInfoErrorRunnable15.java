/*
 * Handles a failed track info lookup by removing the activity's dialog 3 and showing a long toast
 * with the unable_to_get_track_info message; no other activity state changes.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

// Error handling runnable
final class TrackInfoErrorRunnable15 implements Runnable {
	// Owning activity
	final Audio52324 activity;

	// Constructor
	TrackInfoErrorRunnable15(final Audio52324 activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		activity.removeDialog(3);
		Toast.makeText(activity, R.string.unable_to_get_track_info,
				Toast.LENGTH_LONG).show();
	}

}
