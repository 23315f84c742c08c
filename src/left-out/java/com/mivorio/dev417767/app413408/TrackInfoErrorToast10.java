/*
 * Removes dialog 3 and shows a long toast (duration 1) saying the track info could not be loaded.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorToast10 implements Runnable {
	final Audio52337 audio;

	TrackInfoErrorToast10(Audio52337 audio) {
		this.audio = audio;
	}

	@Override
	public final void run() {
		audio.removeDialog(3);
		Toast.makeText(audio, R.string.unable_to_get_track_info, 1).show();
	}
}
