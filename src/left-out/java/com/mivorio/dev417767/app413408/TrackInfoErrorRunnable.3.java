/*
 * Removes dialog 3 and shows a long toast saying track info could not be fetched; task state is
 * left alone.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable implements Runnable {

	final Audio52388 audio;

	TrackInfoErrorRunnable(Audio52388 audio) {
		this.audio = audio;
	}

	@Override
	public void run() {
		audio.removeDialog(3);
		Toast.makeText(audio, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
	}

}
