/*
 * Sets the seek bar and current time text from the audio service's position. While the service is
 * playing, it posts the activity's seekBarUpdateRunnable again after 1000 ms. With no service it
 * does nothing at all.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater35 implements Runnable {
    ProgressUpdater35(final Audio52072 activity) {
        this.activity = activity;
    }

    public final void run() {
        if (activity.audioService != null) {
            if (activity.seekBar != null) {
                int currentPosition = activity.audioService.getCurrentPosition();
                // A position of -1 is still passed to the seek bar, but the text shows "0:00"
                // rather than a formatted time.
                if (currentPosition != -1) {
                    activity.seekBar.setProgress(currentPosition);
                    Audio52072.showCurrentTime(activity, Audio52072.formatTime(currentPosition));
                } else {
                    activity.seekBar.setProgress(currentPosition);
                    Audio52072.showCurrentTime(activity, "0:00");
                }
                if (activity.audioService.isPlaying()) {
                    activity.seekBar.postDelayed(activity.seekBarUpdateRunnable, 1000L);
                }
            } else {
                // With no seek bar, the activity's updateSeekBar takes over, and nothing is posted
                // here.
                activity.updateSeekBar();
            }
        }
    }

    private final Audio52072 activity;
}
