/*
 * Runnable that copies the audio service's position into the activity's seek bar and time text,
 * and posts the activity's seekBarUpdater again after 1000 ms while the service is playing.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater33 implements Runnable {
    final Audio57234 activity;

    ProgressUpdater33(final Audio57234 activity) {
        this.activity = activity;
    }

    public final void run() {
        if(activity.audioService != null) {
            if(activity.seekBar != null) {
                final int progress = activity.audioService.getPosition();
                
                // A position of -1 is still written to the seek bar, but the time text shows 0:00
                // instead of a formatted value.
                if(progress != -1) {
                    activity.seekBar.setProgress(progress);
                	Audio57234.access$5600(activity, Audio57234.access$3000(progress));
                } else {
                    activity.seekBar.setProgress(progress);
                	Audio57234.access$5600(activity, "0:00");
                }

                // Once the service stops playing, no further update is scheduled from here.
                if (activity.audioService.isPlaying()) {
                    activity.seekBar.postDelayed(activity.seekBarUpdater, 1000);
                }
            } else {
                Audio57234.access$3900();
            }
        }
    }
}
