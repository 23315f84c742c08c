/*
 * Copies the playback position into the seek bar and time label, then reposts itself every second
 * while the service is playing; updates stop once playback stops.
 */
package com.mivorio.dev417767.app413408;

final class SeekUpdateRunnable implements Runnable {

	final Audio52388 audio;

	SeekUpdateRunnable(Audio52388 audio) {
		this.audio = audio;
	}

	@Override
	public void run() {
		if (audio.audioService != null) {
			if (audio.seekBar != null) {
				int t = audio.audioService.getPosition();
				if (t != -1) {
					audio.seekBar.setProgress(t);
					audio.setTime(Audio52388.formatTime(t));
				} else {
					// A position of -1 goes to the bar unchanged, while the label shows 0:00.
					audio.seekBar.setProgress(t);
					audio.setTime("0:00");
				}
				if (audio.audioService.isPlaying()) {
					audio.seekBar.postDelayed(audio.seekUpdateRunnable, 1000);
				}
			} else {
				Audio52388.logDebug();
			}
		}
	}

}
