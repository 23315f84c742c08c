/*
 * Removes dialog 3 and shows the unable_to_get_track_info string in a long toast; it sets no info
 * fields.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable35 implements Runnable {

	private final Audio52079 activity;

	TrackInfoErrorRunnable35(final Audio52079 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.removeDialog(3);
		Toast.makeText(activity, R.string.unable_to_get_track_info,
				Toast.LENGTH_LONG).show();
	}
}
