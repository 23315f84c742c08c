package com.mivorio.dev417767.app413408;

/**
 * Moves the seek bar and time text to the service position, and reposts itself every second while
 * playing.
 */
final class StreamProgressUpdater3 implements Runnable {
	final Audio52338 audio;

	StreamProgressUpdater3(Audio52338 audio) {
		this.audio = audio;
	}

	@Override
	public final void run() {
		if (audio.audioService != null) {
			if (audio.seekBar != null) {
				int currentPosition = audio.audioService.getCurrentPosition();
				// A position of -1 means there is no position; the text shows "0:00".
				if (currentPosition != -1) {
					audio.seekBar.setProgress(currentPosition);
					audio.setTimeCurrent(TimeFormatter.formatTime(currentPosition));
				} else {
					audio.seekBar.setProgress(currentPosition);
					audio.setTimeCurrent("0:00");
				}

				// The loop reposts only while the service is playing, so it stops by itself when
				// playback stops.
				if (audio.audioService.isPlaying()) {
					audio.seekBar.postDelayed(audio.seekUpdateRunnable, 1000L);
				}
			}
		}
	}
}
