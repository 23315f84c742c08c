/*
 * Copies the playback service's position into the seek bar and the current-time text. While
 * playing, it posts the activity's progress runnable on the seek bar again one second later, so
 * updates repeat until playback stops.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable46 implements Runnable {
    final Audio52095 activity;

    ProgressUpdateRunnable46(Audio52095 audio52095) {
        this.activity = audio52095;
    }

    @Override
    public final void run() {
        if (this.activity.audioService != null) {
            if (this.activity.seekBar != null) {
                int position = this.activity.audioService.getPosition();
                // A position of -1 still goes to the seek bar, but the text shows 0:00 instead of
                // being formatted.
                if (position != -1) {
                    this.activity.seekBar.setProgress(position);
                    Audio52095.setCurrentTimeText(this.activity, Audio52095.formatTime(position));
                } else {
                    this.activity.seekBar.setProgress(position);
                    Audio52095.setCurrentTimeText(this.activity, "0:00");
                }
                if (this.activity.audioService.isPlaying()) {
                    this.activity.seekBar.postDelayed(this.activity.progressRunnable, 1000);
                }
            } else {
                Audio52095.cancelProgressUpdates();
            }
        }
    }
}
