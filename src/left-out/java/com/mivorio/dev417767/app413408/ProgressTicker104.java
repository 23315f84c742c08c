/*
 * Copies the service's position to the progress bar and time text. While playing it reposts itself
 * after 1000 ms, so the display ticks once a second until playback stops.
 */
package com.mivorio.dev417767.app413408;

final class ProgressTicker104 implements Runnable {
	final Audio52104 activity;

	ProgressTicker104(Audio52104 activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.audioService != null) {
			if (activity.progressBar != null) {
				final int pos = activity.audioService.getCurrentPosition();
				// A position of -1 still goes to the bar unchanged, but the text shows 0:00.
				if (pos != -1) {
					activity.progressBar.setProgress(pos);
					Audio52104.setTimeText(activity, Audio52104.formatTime(pos));
				}
				else {
					activity.progressBar.setProgress(pos);
					Audio52104.setTimeText(activity, "0:00");
				}
				if (activity.audioService.isPlaying()) {
					activity.progressBar.postDelayed(
							activity.tickerRunnable, 1000);
				}
			}
			else {
				Audio52104.refreshPlayback();
			}
		}
	}
}
