/*
 * Copies Audio52306's audio position into the seek bar and time text, re-posting
 * activity.progressUpdater after 1000 ms while audio is playing, so the cycle stops once playback
 * stops.
 */
package com.mivorio.dev417767.app413408;

final class StreamProgressUpdateRunnable implements Runnable {
	final Audio52306 activity;

	StreamProgressUpdateRunnable(Audio52306 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.audioService != null) {
			if (activity.seekBar != null) {
				int progress = activity.audioService.getPosition();
				// A position of -1 still reaches the seek bar unchanged, but the text shows 0:00
				// rather than a formatted time.
				if (progress != -1) {
					activity.seekBar.setProgress(progress);

					Audio52306.access$5600(activity, Audio52306
							.access$3000(progress));
				} else {
					activity.seekBar.setProgress(progress);

					Audio52306.access$5600(activity, "0:00");
				}

				// schedule another update in a second while the audio is playing
				if (activity.audioService.isPlaying())
					activity.seekBar.postDelayed(activity.progressUpdater, 1000);
			} else {
				Audio52306.access$3900();
			}
		}
	}
}
