/*
 * Copies the player's position into the owner's seek bar and time text, then reposts itself after
 * one second while the player is still playing.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater16 implements Runnable {
	final Audio52327 owner;

	ProgressUpdater16(Audio52327 activity) {
		owner = activity;
	}

	@Override
	public final void run() {
		if (owner.audioService != null) {
			if (owner.seekBar != null) {
				int position = owner.audioService.getCurrentPosition();
				// A position of -1 means there is none, and the time shows 0:00.
				if (position != -1) {
					owner.seekBar.setProgress(position);
					owner.setCurrentTimeText(TimeFormatter.formatTime(position));
				} else {
					owner.seekBar.setProgress(position);
					owner.setCurrentTimeText("0:00");
				}
				if (owner.audioService.isPlaying()) {
					owner.seekBar.postDelayed(owner.seekUpdateRunnable, 1000L);
				}
			}
		}
	}
}
