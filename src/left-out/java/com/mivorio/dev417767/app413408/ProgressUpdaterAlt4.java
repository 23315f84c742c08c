/*
 * Copies the playback position into an Audio52309 activity's seek bar and elapsed-time label. It
 * reposts once a second only while the service reports playing, so the loop ends when playback
 * stops.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdaterAlt4 implements Runnable {
    private final Audio52309 audio;

    ProgressUpdaterAlt4(Audio52309 audio) {
        this.audio = audio;
    }

    public void run() {
        if(audio.audioService != null) {
            if (audio.seekBar != null) {
                int progress = audio.audioService.getPosition();
                if (progress != -1) {
                    audio.seekBar.setProgress(progress);
                    audio.setElapsedTime(Audio52309.formatTime(progress));
                } else {
                    // A position of -1 is still written to the bar, but the label shows 0:00.
                    audio.seekBar.setProgress(progress);
                    audio.setElapsedTime("0:00");
                }
                if (audio.audioService.isPlaying()) {
                    audio.seekBar.postDelayed(audio.progressUpdater, 1000);
                }
            } else {
                // With no seek bar yet, it asks the activity to refresh its state and does not
                // repost.
                Audio52309.refreshState();
            }
        }
    }
}
