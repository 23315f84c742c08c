package com.mivorio.dev417767.app413408;

/**
 * Task that runs on the UI thread; updates the progress bar every second while the player is playing
 */
final class PlaybackTimerTask implements Runnable {
	
	/**
	 * Holds the activity whose seek bar and time label this task updates.
	 */
	PlaybackTimerTask(final Audio52109 activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		if (this.activity.audioService != null) {
        	if (this.activity.seekBar != null) {			// Did we find the seek bar?
        		int playPosition = this.activity.audioService.getCurrentPosition();
        		// -1 means there is no valid position; the label then shows "0:00".
        		if (playPosition != -1) {
        			this.activity.seekBar.setProgress(playPosition);
        			Audio52109.access$5600(this.activity, Audio52109.access$3000(playPosition));
        		}
        		else {
        			// The bar is still set to -1, the same as in the valid branch.
        			this.activity.seekBar.setProgress(playPosition);
        			Audio52109.access$5600(this.activity, "0:00");
        		}

        		// Re-run in 1 second, if playing
        		if (this.activity.audioService.isPlaying()) {
                	// Reposts only while playing; after a pause the loop must be started again.
                	this.activity.seekBar.postDelayed(this.activity.progressUpdater, 1000);
        		}
        	}
        	else {
        		Audio52109.access$3900();
        	}
		}
	}
	
	final Audio52109 activity;
}
