/*
 * Updates the seek bar and elapsed-time label from the player position and, while playing, reposts
 * progressRunnable after 1000 ms, so updates stop once playback is no longer running.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable10 implements Runnable {
    final Audio52149 audio;

    ProgressUpdateRunnable10(Audio52149 a) {
        audio = a;
    }

    public final void run() {
        if (audio.playbackService != null) {
            if (audio.progressBar != null) {
                int progress = audio.playbackService.getPosition();
                // A position of -1 is still written to the bar, but the label shows "0:00" instead
                // of a formatted time.
                if (progress != -1) {
                    audio.progressBar.setProgress(progress);
                    audio.setPlayingStatus(Audio52149.formatTime(progress));
                } else {
                    audio.progressBar.setProgress(progress);
                    audio.setPlayingStatus("0:00");
                }
                if (audio.playbackService.isPlaying()) {
                    audio.progressBar.postDelayed(audio.progressRunnable, 1000L);
                }
            } else {
                Audio52149.logStatus();
            }
        }
    }
}
