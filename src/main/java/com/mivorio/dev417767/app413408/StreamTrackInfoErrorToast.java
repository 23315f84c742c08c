package com.mivorio.dev417767.app413408;

import android.widget.Toast;

/**
 * Closes progress dialog 3 and shows a long toast for a failed lookup.
 */
final class StreamTrackInfoErrorToast implements Runnable {
	final Audio52338 audio;

	StreamTrackInfoErrorToast(Audio52338 audio) {
		this.audio = audio;
	}

	@Override
	public final void run() {
		audio.removeDialog(3);
		Toast.makeText(audio, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
	}
}
