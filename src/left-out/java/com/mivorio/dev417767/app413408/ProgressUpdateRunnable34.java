/*
 * Copies the service's position into the seek bar and position text, reposting
 * player.progressUpdater every 1000 ms while playing, so updates stop once playback stops.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable34 implements Runnable {

	final Audio57205 player;
	
	ProgressUpdateRunnable34(Audio57205 player) {
		this.player = player;
	}
	
	@Override
	public void run() {
		if (player.audioService != null) {
			if (player.seekBar != null) {
				int position = player.audioService.getPosition();
				// A position of -1 displays 0:00, though -1 is still passed to setProgress.
				if (position != -1) {
					player.seekBar.setProgress(position);
					player.setPositionText(Audio57205.formatTime(position));
				} else {
					player.seekBar.setProgress(position);
					player.setPositionText("0:00");
				}
				// keep updating once a second while playing
				if (player.audioService.isPlaying()) {
					 player.seekBar.postDelayed(
							 player.progressUpdater, 1000);
				}
			} else {
				// Without a seek bar it falls back to refreshProgress instead of touching views.
				Audio57205.refreshProgress();
			}
		}
		
	}
}
