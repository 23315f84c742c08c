/*
 * Copies the service position to the seek bar and position text once, then reposts itself after
 * 1000 ms while playback continues, so the loop stops by itself when playback stops.
 */
package com.mivorio.dev417767.app413408;

// Seek bar updater
final class PlayerProgressUpdater2 implements Runnable {
	final Audio52315 player;

	PlayerProgressUpdater2(Audio52315 player) {
		this.player = player;
	}

	@Override
	public final void run() {
		if (player.audioService != null) {
			if (player.seekBar != null) {
				int position = player.audioService.getPosition();
				// A position of -1 still goes to the seek bar unchanged, but the text shows 0:00.
				if (position != -1) {
					player.seekBar.setProgress(position);
					Audio52315.setPositionText(player, Audio52315.formatTime(position));
				} else {
					player.seekBar.setProgress(position);
					Audio52315.setPositionText(player, "0:00");
				}
				if (player.audioService.isPlaying()) {
					player.seekBar.postDelayed(player.progressRunnable, 1000);
				}
			} else {
				Audio52315.checkProgressState();
			}
		}
	}
}
