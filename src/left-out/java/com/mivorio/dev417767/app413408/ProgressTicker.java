/*
 * Copies the service's current position into the activity's progress bar and time text, then
 * reposts itself after 1000 ms while the service is playing. The loop therefore stops on its own
 * once playback stops or pauses, and does nothing at all when no service is bound.
 */
package com.mivorio.dev417767.app413408;

final class ProgressTicker implements Runnable {
	final Audio52127 audio;

	ProgressTicker(Audio52127 audio) {
		this.audio = audio;
	}

	public final void run() {
        if (audio.audioService != null) {
            if (audio.progressBar != null) {
                final int vTime = audio.audioService.getCurrentPosition();
                // -1 means the service has no valid position
                if (vTime != -1) {
                    audio.progressBar.setProgress(vTime);
                    Audio52127.access$5600(audio, Audio52127.access$3000(vTime));
                } else {
                    // With no valid position, the bar is given -1 and the text is forced to 0:00
                    // instead of formatting -1.
                    audio.progressBar.setProgress(vTime);
                    Audio52127.access$5600(audio, "0:00");
                }
                if (audio.audioService.isPlaying()) {
                    audio.progressBar.postDelayed(audio.progressUpdater, 1000);
                }
            } else {
                // Without a progress bar, a helper runs instead and no repost happens, so the loop
                // ends.
                Audio52127.access$3900();
            }
        }
	}
}
