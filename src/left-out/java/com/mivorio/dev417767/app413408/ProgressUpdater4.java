/*
 * Copies the audio service's position into the seek bar and time readout. While the service is
 * playing, it posts activity.progressRunnable again one second later, so the loop ends once
 * playback stops.
 */
package com.mivorio.dev417767.app413408;

// Updates the seek bar and time readout from the audio service, reposting
// progressRunnable every second while the service is playing.
final class ProgressUpdater4 implements Runnable {

    final Audio52129 activity;

    ProgressUpdater4(Audio52129 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.audioService != null) {
            if (activity.seekBar != null) {
                int position = activity.audioService.getPosition();
                // A position of -1 still reaches the seek bar, but the readout shows 0:00 instead
                // of a formatted -1.
                if (position != -1) {
                    activity.seekBar.setProgress(position);
                    Audio52129.setCurrentTime(activity, Audio52129.formatTime(position));
                } else {
                    activity.seekBar.setProgress(position);
                    Audio52129.setCurrentTime(activity, "0:00");
                }
                if (activity.audioService.isPlaying()) {
                    activity.seekBar.postDelayed(activity.progressRunnable, 1000);
                }
            } else {
                // With no seek bar yet, the views are initialised instead and nothing is reposted.
                Audio52129.initViews();
            }
        }
    }
}
