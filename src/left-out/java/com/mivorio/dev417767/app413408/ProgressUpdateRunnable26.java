package com.mivorio.dev417767.app413408;

// Progress bar update runnable
final class ProgressUpdateRunnable26 implements Runnable {
	// Owning activity
	final Audio52324 activity;

	// Constructor
	ProgressUpdateRunnable26(final Audio52324 activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		if (activity.playbackService != null) {
			if (activity.progressBar != null) {
				// Show the current playback position
				final int pos = activity.playbackService.getPosition();
				String elapsed;
				// A position of -1 means unknown and shows "0:00".
				if (pos != -1) {
					activity.progressBar.setProgress(pos);
					elapsed = Audio52324.formatTime(pos);
				} else {
					activity.progressBar.setProgress(pos);
					elapsed = "0:00";
				}
				activity.updateTimeLabel(elapsed);

				// Post next progress update
				if (activity.playbackService.isPlaying()) {
					activity.progressBar.postDelayed(activity.progressRunnable,
							1000L);
				}
			} else {
				// A missing progress bar means the controls are not built yet, so they are
				// refreshed instead.
				activity.refreshControls();
			}
		}
	}

}
