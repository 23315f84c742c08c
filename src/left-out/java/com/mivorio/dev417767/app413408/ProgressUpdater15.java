/*
 * Refreshes the seek bar and time label from the service position. It reposts
 * activity.progressTicker one second later while the service is playing, so polling stops by
 * itself once playback is not playing.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater15 implements Runnable {
    final AudioPlayerActivity activity;

    ProgressUpdater15(AudioPlayerActivity audioActivity) {
        activity = audioActivity;
    }

    public final void run() {
        if (activity.service != null) {
            if (activity.seekBar != null) {
                int p = activity.service.getPosition();
                // A position of -1 is passed to the bar unchanged, but the label shows 0:00
                // instead of a formatted time.
                if (p != -1) {
                    activity.seekBar.setProgress(p);
                    activity.setTimeLabel(AudioPlayerActivity.formatTime(p));
                } else {
                    activity.seekBar.setProgress(p);
                    activity.setTimeLabel("0:00");
                }
                if (activity.service.isPlaying()) {
                    activity.seekBar.postDelayed(activity.progressTicker, 1000L);
                }
            } else {
                AudioPlayerActivity.syncPlaybackState();
            }
        }
    }
}
