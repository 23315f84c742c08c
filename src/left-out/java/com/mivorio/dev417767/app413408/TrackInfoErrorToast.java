/*
 * Removes dialog 3 and shows a long toast saying track info could not be fetched; the info fields
 * and the shown flag are left untouched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorToast implements Runnable {
	final Audio52127 audio;

	TrackInfoErrorToast(Audio52127 audio) {
		this.audio = audio;
	}

	public final void run() {
		this.audio.removeDialog(3);
		Toast.makeText(this.audio, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
	}
}
