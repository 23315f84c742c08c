/*
 * Copies the service's playback position into Audio52103's seek bar and time label, and posts
 * progressRunnable again after 1000 ms while the service is playing.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdaterB2 implements Runnable {

	ProgressUpdaterB2(Audio52103 activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if(activity.audioService != null) {
			if(activity.seekBar != null) {
				int position = activity.audioService.getPosition();
				// A position of -1 still goes to the seek bar, but the label shows 0:00 instead of
				// a formatted time.
				if(position != -1) {
					activity.seekBar.setProgress(position);
					Audio52103.setTimeText(activity, Audio52103.formatTime(position));
				} else {
					activity.seekBar.setProgress(position);
					Audio52103.setTimeText(activity, "0:00");
				}
				if(activity.audioService.isPlaying()) {
					activity.seekBar.postDelayed(activity.progressRunnable, 1000L);
				}
			} else {
				// Without a seek bar it calls updatePlayback instead and does not reschedule.
				Audio52103.updatePlayback();
			}
		}
	}
	
	final Audio52103 activity;

}
