/*
 * Each run copies the service's playback position into the seek bar and time label, then reposts
 * itself after 1000 ms while the service is playing, so the loop ends on pause or stop.
 */
package com.mivorio.dev417767.app413408;

final class AudioProgressRunnable2 implements Runnable {
	final Audio52097 audio;

	AudioProgressRunnable2(Audio52097 audiolib) {
		audio = audiolib;
	}

	public final void run() {
		if (audio.service != null) {
			if (audio.seekBar != null) {
				int i = audio.service.getCurrentPosition();
				// A position of -1 shows "0:00" instead of a formatted time.
				if (i != -1) {
					audio.seekBar.setProgress(i);
					audio.setTimeLabel(Audio52097.formatTime(i));
				} else {
					audio.seekBar.setProgress(i);
					audio.setTimeLabel("0:00");
				}
				if (audio.service.isPlaying())
					audio.seekBar.postDelayed(audio.progressRunnable, 1000L);
			} else {
				Audio52097.refreshControls();
			}
		}
	}
}
