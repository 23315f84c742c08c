package com.mivorio.dev417767.app413408;

/**
 * Updates the playback progress shown by Audio57221.
 */
/*package*/ final class LocalProgressUpdater implements Runnable {

	// The enclosing activity.
	/*package*/ final Audio57221 activity;

	/*package*/ LocalProgressUpdater(Audio57221 activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Without a bound audio service nothing is updated and the task is not rescheduled.
		if (activity.audioService != null) {
			if (activity.seekBar != null) {
				int i = activity.audioService.getCurrentPosition();
				// A position of -1 is shown as "0:00" rather than formatted, though the seek bar
				// still receives -1.
				if (i != -1) {
					activity.seekBar.setProgress(i);
					Audio57221.access$5600(activity, Audio57221.access$3000(i));
				} else {
					activity.seekBar.setProgress(i);
					Audio57221.access$5600(activity, "0:00");
				}
				// Rescheduling stops once playback stops, so the loop must be restarted by posting
				// this runnable again.
				if (activity.audioService.isPlaying()) {
					// Run again in one second while playing
					activity.seekBar.postDelayed(activity.progressUpdater, 1000);
				}
			} else {
				Audio57221.access$3900();
			}
		}
	}

}
