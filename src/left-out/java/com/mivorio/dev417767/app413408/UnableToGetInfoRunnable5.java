package com.mivorio.dev417767.app413408;

import android.widget.Toast;

// reports that the track info could not be loaded

final class UnableToGetInfoRunnable5 implements Runnable {
	/**
	 * Run when fetching track info fails.
	 */
	final Audio52305 activity;

	UnableToGetInfoRunnable5(Audio52305 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Dialog 3 is removed before the toast so it does not stay on screen after the failure.
		activity.removeDialog(3);
		Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
	}
}
