/*
 * Updates AudioActivity's seek bar and time text from the playback position, and posts itself
 * again through the seek bar while the service is playing.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater23 implements Runnable {
        final AudioActivity activity;

        ProgressUpdater23(final AudioActivity activitya) {
            activity = activitya;
        }

        public final void run() {
            // Without a service the runnable stops and is not posted again.
            if (activity.audioService != null) {
                if (activity.seekBar != null) {
                    final int i = activity.audioService.getPosition();
                    // A position of -1 still goes to the bar, but the time text reads 0:00 instead
                    // of a formatted -1.
                    if (i != -1) {
                        activity.seekBar.setProgress(i);
                        AudioActivity.access$5600(activity, AudioActivity.access$3000(i));
                    } else {
                        activity.seekBar.setProgress(i);
                        AudioActivity.access$5600(activity, "0:00");
                    }
                    // Keeps updating once a second while playback runs.
                    if (activity.audioService.isPlaying())
                        activity.seekBar.postDelayed(activity.progressUpdater, 1000L);
                } else
                    AudioActivity.access$3900();
            }
        }
    }
