/*
 * Updates the progress bar and elapsed-time text from the service position, and reposts
 * audio.progressUpdater after 1000 ms while the service is playing.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable18 implements Runnable {
    final Audio52295 audio;
    ProgressUpdateRunnable18(Audio52295 activity) { audio = activity; }


    public void run() {
        if(audio.service != null) {
            if(audio.progressBar != null) {
                int currentProgress = audio.service.getPosition();
                // A position of -1 is still passed to the bar, but the label shows "0:00" instead
                // of a formatted time.
                if (currentProgress != -1) {
                    audio.progressBar.setProgress(currentProgress);
                    audio.setElapsedTimeText(Audio52295.formatTime(currentProgress));
                } else {
                    audio.progressBar.setProgress(currentProgress);
                    audio.setElapsedTimeText("0:00");
                }
                if (audio.service.isPlaying()) {
                    // Once playback stops, no further update is posted.
                    audio.progressBar.postDelayed(audio.progressUpdater, 1000L);
                }
            } else {
                Audio52295.checkPlaybackState();
            }
        }
    }
}
