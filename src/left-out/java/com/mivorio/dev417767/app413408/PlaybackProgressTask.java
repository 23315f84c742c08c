/*
 * Reads the audio service's current position, moves the seek bar to it and passes access$3000's
 * result for that position to access$5600. While the service is playing it reposts the activity's
 * progressUpdater after 1000 ms, so the loop stops by itself on pause or stop.
 */
package com.mivorio.dev417767.app413408;

final class PlaybackProgressTask implements Runnable {
	
	PlaybackProgressTask(final Audio52107 activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		if (this.activity.audioService != null) {
        	if (this.activity.seekBar != null) {			// Did we find the seek bar?
        		int playPosition = this.activity.audioService.getCurrentPosition();
        		// A position of -1 still goes to setProgress unchanged, but the label is given the
        		// literal "0:00" instead of access$3000's result.
        		if (playPosition != -1) {
        			this.activity.seekBar.setProgress(playPosition);
        			Audio52107.access$5600(this.activity, Audio52107.access$3000(playPosition));
        		}
        		else {
        			this.activity.seekBar.setProgress(playPosition);
        			Audio52107.access$5600(this.activity, "0:00");
        		}

        		// Re-run in 1 second, if playing
        		if (this.activity.audioService.isPlaying()) {
                	this.activity.seekBar.postDelayed(this.activity.progressUpdater, 1000);
        		}
        	}
        	else {
        		// Without a seek bar nothing is reposted, so updates end until the task is started
        		// again.
        		Audio52107.access$3900();
        	}
		}
	}
	
	final Audio52107 activity;
}
