/*
 * Moves the seek bar and time text to the service's current playback position. While playback
 * continues, it posts the activity's progressUpdater to run again one second later, so updates
 * stop by themselves once playing ends.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable23 implements Runnable {
    final Audio52313 activity;

    ProgressUpdateRunnable23(Audio52313 activity) {
        this.activity = activity;
    }

    public final void run() {
        if (this.activity.audioService != null) {
            if (this.activity.seekBar != null) {
                int ms = this.activity.audioService.getCurrentPosition();
                // A position of -1 is still passed to the seek bar, but the text shows 0:00
                // instead of a formatted value.
                if (ms != -1) {
                    this.activity.seekBar.setProgress(ms);
                    this.activity.setTimeText(Audio52313.formatTime(ms));
                } else {
                    this.activity.seekBar.setProgress(ms);
                    this.activity.setTimeText("0:00");
                }
                if (this.activity.audioService.isPlaying()) {
                    this.activity.seekBar.postDelayed(this.activity.progressUpdater, 1000);
                    return;
                }
                return;
            }
            // Without a seek bar, it falls back to the static refreshProgress.
            Audio52313.refreshProgress();
        }
    }
}
