/*
 * Moves the seek bar and the time text to the service's current position. While playback
 * continues, it posts the activity's progressUpdater again one second later. Once playback stops,
 * nothing more is scheduled.
 */
package com.mivorio.dev417767.app413408;

/**
 * Updates the playback slider
 *
 */
final class ProgressUpdateRunnable11 implements Runnable {
	final Audio52155 activity;

	ProgressUpdateRunnable11(Audio52155 audio52155) {
		this.activity = audio52155;
	}

	@Override
	public final void run() {
		if (this.activity.audioService != null) {
			if (this.activity.seekBar != null) {
				int position = this.activity.audioService.getPosition();
				// A position of -1 goes to the seek bar unchanged but is shown as 0:00.
				if (position != -1) {
					this.activity.seekBar.setProgress(position);
					Audio52155.setTimeText(this.activity, Audio52155.formatTime(position));
				} else {
					this.activity.seekBar.setProgress(position);
					Audio52155.setTimeText(this.activity, "0:00");
				}
				// keep updating once a second while playing
				if (this.activity.audioService.isPlaying()) {
					this.activity.seekBar.postDelayed(this.activity.progressUpdater, 1000L);
				}
			} else {
				// With no seek bar, only a debug log is written and nothing is rescheduled.
				Audio52155.logDebug();
			}
		}
	}
}
