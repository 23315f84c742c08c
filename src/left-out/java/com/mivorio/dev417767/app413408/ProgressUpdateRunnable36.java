/*
 * Updates the alternate screen's seek bar and time label from the playback position, and schedules
 * itself again once a second while playback continues.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable36 implements Runnable {
    final AudioScreenAlt activity;

    ProgressUpdateRunnable36(AudioScreenAlt activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.audioService != null) {
            if (this.activity.seekBar != null) {
                int ms = this.activity.audioService.getPosition();
                // A position of -1 means none is available. The bar still receives -1, and the
                // label shows 0:00 instead of formatting a negative time.
                if (ms != -1) {
                    this.activity.seekBar.setProgress(ms);
                    AudioScreenAlt.setTimeText(this.activity, AudioScreenAlt.formatTime(ms));
                } else {
                    this.activity.seekBar.setProgress(ms);
                    AudioScreenAlt.setTimeText(this.activity, "0:00");
                }
                // The runnable reposts itself every 1000 ms only while playing; once playback
                // stops the loop ends, and it must be posted again to resume.
                if (this.activity.audioService.isPlaying()) {
                    this.activity.seekBar.postDelayed(this.activity.progressRunnable, 1000);
                    return;
                }
                return;
            }
            // With no seek bar, only the status is refreshed, and the runnable is not rescheduled.
            AudioScreenAlt.updateStatus();
        }
    }
}
