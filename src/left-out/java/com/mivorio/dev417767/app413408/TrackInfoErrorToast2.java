/*
 * Closes dialog 3 and pops a long toast reporting that track info is unavailable, without changing
 * any info field or flag.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorToast2 implements Runnable {
	final Audio52128 audio;

	TrackInfoErrorToast2(Audio52128 audio) {
		this.audio = audio;
	}

	public final void run() {
		this.audio.removeDialog(3);
		Toast.makeText(this.audio, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
	}
}
