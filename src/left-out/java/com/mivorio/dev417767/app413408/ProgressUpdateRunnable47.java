/*
 * Copies the service's playback position into the seek bar and time label, then reposts itself
 * after 1000 ms while playing. Without a seek bar it rebuilds the controls instead.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable47 implements Runnable {
	final Audio52098 activity;

	ProgressUpdateRunnable47(Audio52098 audiolib) {
		activity = audiolib;
	}

	public final void run() {
		if (activity.service != null) {
			if (activity.seekBar != null) {
				int i = activity.service.getCurrentPosition();
				// A position of -1 shows "0:00" rather than a formatted time.
				if (i != -1) {
					activity.seekBar.setProgress(i);
					activity.setTimeLabel(Audio52098.formatTime(i));
				} else {
					activity.seekBar.setProgress(i);
					activity.setTimeLabel("0:00");
				}
				if (activity.service.isPlaying())
					activity.seekBar.postDelayed(activity.progressRunnable,
							1000L);
			} else {
				activity.refreshControls();
			}
		}
	}
}
