/*
 * Refreshes the progress bar and time label from the service's position, and reposts the
 * activity's progress runnable every second while playback continues. Without a progress bar it
 * only syncs the playback state, and without a service it does nothing.
 */
package com.mivorio.dev417767.app413408;

/**
 * Runnable to update the bar progress
 */
final class ProgressUpdateRunnable12 implements Runnable {
    final Audio52156 activity;

    ProgressUpdateRunnable12(Audio52156 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.audioService != null) {
            if (activity.progressBar != null) {
                int position = activity.audioService.getPosition();

                // A position of -1 gets a fixed zero label instead of a formatted time.
                if (position != -1) {
                    activity.progressBar.setProgress(position);
                    activity.updateTimeLabel(activity.formatTime(position));
                } else {
                    activity.progressBar.setProgress(position);
                    activity.updateTimeLabel("0:00"); // NON-NLS
                }

                if (activity.audioService.isPlaying()) {
                    // The repost uses a 1000 ms delay, so the loop continues once per second; when
                    // playback is no longer playing, no repost is made and the loop ends until
                    // something posts it again.
                    activity.progressBar.postDelayed(activity.progressRunnable, 1000);
                }
            } else {
                // no progress bar, so just sync the playback state
                activity.syncPlaybackState();
            }
        }
    }
}
