/*
 * Removes dialog 3, then shows a long toast saying the track info could not be obtained.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorToast105 implements Runnable {
	final Audio52105 activity;

	TrackInfoErrorToast105(Audio52105 activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.removeDialog(3);
		Toast.makeText(activity, R.string.unable_to_get_track_info,
				Toast.LENGTH_LONG).show();
	}
}
