/*
 * Moves the seek bar and time label to the player's current position. While playback continues, it
 * reposts activity.seekUpdater every second, so the updates repeat until playback stops or the
 * service or bar is null.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable14 implements Runnable {

    ProgressUpdateRunnable14(Audio52162 activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.audioService != null)
            if (activity.seekBar != null) {
                int position = activity.audioService.getCurrentPosition();
                // A position of -1 still goes to the bar unchanged, but the label shows 0:00
                // instead of a formatted time.
                if (position != -1) {
                    activity.seekBar.setProgress(position);
                    activity.setCurrentTime(TimeFormatter.formatTime(position));
                } else {
                    activity.seekBar.setProgress(position);
                    activity.setCurrentTime("0:00");
                }
                // This is not reposted when playback is paused or stopped, which ends the loop.
                if (activity.audioService.isPlaying())
                    activity.seekBar.postDelayed(activity.seekUpdater, 1000L);
            }
    }

    private final Audio52162 activity;
}
