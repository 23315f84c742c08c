/*
 * Copies the audio service's position into the progress bar and time text. It then reposts
 * progressRunnable after 1000 ms while the service is playing, so updates repeat about once a
 * second until playback stops.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable3 implements Runnable {
	private final Audio52126 activity;
	
	ProgressUpdateRunnable3(Audio52126 activity) {
		this.activity = activity;
	}
	
	public void run() {
		// With no service bound, nothing is updated and no repost is scheduled.
		if (activity.audioService != null) {
			if (activity.progressBar != null) {
				// Get current progress position
				int position = activity.audioService.getPosition();
				if (position != -1) {
					activity.progressBar.setProgress(position);
					Audio52126.setTimeText(activity, Audio52126.formatTime(position));
				}
				else {
					// A position of -1 still goes to the bar unchanged, but the text shows 0:00
					// instead of a formatted -1.
					activity.progressBar.setProgress(position);
					Audio52126.setTimeText(activity, "0:00");
				}

				// Keep time updated while playing
				if (activity.audioService.isPlaying())
					activity.progressBar.postDelayed(activity.progressRunnable, 1000L);
			}
			else
				Audio52126.refreshPlayback();
		}
	}
}
