/*
 * Removes dialog 3, then shows the unable_to_get_track_info string as a long toast in the
 * Audio52292 context.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class ShowErrorRunnable2 implements Runnable {
	final Audio52292 audio;
	
	ShowErrorRunnable2(final Audio52292 audio) {
		this.audio = audio;
	}
	
	public void run() {
		audio.removeDialog(3);
		Toast.makeText(audio, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
	}
}
