/*
 * Copies the player's position into the owner's seek bar and time label, then reposts itself after
 * one second while the player is playing, so the loop ends once playback stops.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdaterB implements Runnable {
	final Audio52328 owner;

	ProgressUpdaterB(Audio52328 audio52328) {
		owner = audio52328;
	}

	@Override
	public final void run() {
		if (owner.audioService != null) {
			if (owner.seekBar != null) {
				int position = owner.audioService.getPosition();
				// A position of -1 means there is none, and the label shows 0:00 instead of a
				// formatted time.
				if (position != -1) {
					owner.seekBar.setProgress(position);
					Audio52328.showCurrentTime(owner, Audio52328.formatTime(position));
				} else {
					owner.seekBar.setProgress(position);
					Audio52328.showCurrentTime(owner, "0:00");
				}
				if (owner.audioService.isPlaying()) {
					owner.seekBar.postDelayed(owner.seekUpdateRunnable, 1000L);
				}
			} else {
				Audio52328.updatePlaybackUi();
			}
		}
	}
}
