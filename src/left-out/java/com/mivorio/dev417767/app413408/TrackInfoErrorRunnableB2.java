/*
 * Removes dialog 3 of Audio52103 and shows a long toast saying that track info could not be
 * fetched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnableB2 implements Runnable {

	TrackInfoErrorRunnableB2(Audio52103 activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.removeDialog(3);
		Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();	
	}

	final Audio52103 activity;
}
