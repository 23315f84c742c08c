/*
 * Copies the service position to the seek bar and position text once, then reposts itself after
 * 1000 ms while playback continues, so the loop stops by itself when playback stops.
 */
package com.mivorio.dev417767.app413408;

// Seek bar updater
final class RadioProgressUpdater implements Runnable {
	final Audio52316 player;

	RadioProgressUpdater(Audio52316 player) {
		this.player = player;
	}

	@Override
	public final void run() {
		if (this.player.audioService != null) {
			if (this.player.seekBar != null) {
				int position = this.player.audioService.getPosition();
				// A position of -1 still goes to the seek bar unchanged, but the text shows 0:00.
				if (position != -1) {
					this.player.seekBar.setProgress(position);
					Audio52316.setPositionText(this.player, Audio52316.formatTime(position));
				} else {
					this.player.seekBar.setProgress(position);
					Audio52316.setPositionText(this.player, "0:00");
				}
				if (this.player.audioService.isPlaying())
					this.player.seekBar.postDelayed(this.player.progressRunnable, 1000L);
			}
			else
				Audio52316.checkProgressState();
		}
	}
}
