/*
 * Updates the Audio52314 activity's seek bar and position text from the playback service, and
 * reposts itself after 1000 ms for as long as the service reports playing.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable24 implements Runnable {
	final Audio52314 activity;
	
	ProgressUpdateRunnable24(Audio52314 activity) {
		this.activity = activity;
	}
	
   	public final void run() {
	   	if (this.activity.service == null) {
	   		return;
	   	}
	   	
	   	if (this.activity.seekBar != null) {
                              int pos = this.activity.service.getPosition();
				// A position of -1 shows "0:00" instead of a formatted time.
				if (pos != -1) {
					this.activity.seekBar.setProgress(pos);
					Audio52314.access$5600(this.activity, Audio52314.access$3000(pos));
				} else {
					this.activity.seekBar.setProgress(pos);
					Audio52314.access$5600(this.activity, "0:00");
				}
						
				// Once the service is not playing, the runnable is not reposted, so updates stop
				// until it is posted again.
				if (this.activity.service.isPlaying()) {
					this.activity.seekBar.postDelayed(this.activity.progressUpdater, 1000);
				}
		} else {
                        Audio52314 outerThis = this.activity;
			Audio52314.access$3900();
		}
	}
}
