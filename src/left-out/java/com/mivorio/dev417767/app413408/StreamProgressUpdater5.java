package com.mivorio.dev417767.app413408;

/**
 * Updates the playback progress shown by Audio57222.
 */
/*package*/ final class StreamProgressUpdater5 implements Runnable {

	// The enclosing activity.
	/*package*/ final Audio57222 activity;

	/*package*/ StreamProgressUpdater5(Audio57222 activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Without a bound audio service nothing is updated and the task is not rescheduled.
		if (activity.audioService != null) {
			if (activity.seekBar != null) {
				int i = activity.audioService.getCurrentPosition();
				// A position of -1 is shown as "0:00", though the seek bar still receives -1.
				if (i != -1) {
					activity.seekBar.setProgress(i);
					Audio57222.access$5600(activity, Audio57222.access$3000(i));
				} else {
					activity.seekBar.setProgress(i);
					Audio57222.access$5600(activity, "0:00");
				}
				// Rescheduling stops once playback stops; the runnable must be posted again to
				// resume.
				if (activity.audioService.isPlaying()) {
					// Run again in one second while playing
					activity.seekBar.postDelayed(activity.progressUpdater, 1000);
				}
			} else {
				Audio57222.access$3900();
			}
		}
	}

}
