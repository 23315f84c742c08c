/*
 * Refreshes the owner's progress bar and position text from the playback service, then reposts the
 * owner's progressRunnable after one second while playback continues. Nothing is reposted once the
 * service or bar is null or playback stops.
 */
package com.mivorio.dev417767.app413408;

final class ProgressRunnable57238 implements Runnable {
final Audio57238 owner;
ProgressRunnable57238(Audio57238 act) { owner = act; }
public final void run() {
		if (owner.playbackService != null) {
	   		if (owner.progressBar != null) {
				int pos = owner.playbackService.getPosition();
				// A position of -1 shows 0:00 instead of a formatted time, though the bar still
				// receives -1.
				if (pos != -1) {
		   			owner.progressBar.setProgress(pos);
					com.mivorio.dev417767.app413408.Audio57238.setPositionText(owner, com.mivorio.dev417767.app413408.Audio57238.formatTime(pos));
				} else {
			   		owner.progressBar.setProgress(pos); 
			   		com.mivorio.dev417767.app413408.Audio57238.setPositionText(owner, "0:00"); 
				}
				// keep updating once a second while playing
				if (owner.playbackService.isPlaying()) owner.progressBar.postDelayed(owner.progressRunnable, 1000);
			}
		}
}
}
