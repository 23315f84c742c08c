/*
 * Copies the service's playback position into the seek bar and position text. While the service is
 * playing, it schedules the activity's progressUpdater one second later, so the loop stops by
 * itself once playback stops.
 */
package com.mivorio.dev417767.app413408;

final class SeekProgressUpdater implements Runnable {

	private final Audio52079 activity;

	SeekProgressUpdater(final Audio52079 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.audioService == null) {
			return;
		}
		if (activity.seekBar != null) {
			int position = activity.audioService.getCurrentPosition();
			// A position of -1 is still passed to setProgress, but the text shows 0:00 instead of
			// going through formatTime.
			if (position != -1) {
				activity.seekBar.setProgress(position);
				activity.updatePositionText(Audio52079.formatTime(position));
			} else {
				activity.seekBar.setProgress(position);
				activity.updatePositionText("0:00");
			}
			// Keep updating once a second while playback continues.
			if (activity.audioService.isPlaying()) {
				activity.seekBar.postDelayed(activity.progressUpdater, 1000);
			}
		} else {
			Audio52079.refreshPlaybackState();
		}
	}
}
