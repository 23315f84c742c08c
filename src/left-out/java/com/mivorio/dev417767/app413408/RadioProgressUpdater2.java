/*
 * Runnable that writes the audio service's position to the activity's seek bar and time text, and
 * reposts the activity's seekBarUpdater after 1000 ms while the service is playing.
 */
package com.mivorio.dev417767.app413408;

final class RadioProgressUpdater2 implements Runnable {
    final Audio57235 activity;

    RadioProgressUpdater2(final Audio57235 activity) {
        this.activity = activity;
    }

    public final void run() {
        if(activity.audioService != null) {
            if(activity.seekBar != null) {
                final int progress = activity.audioService.getPosition();
                
                // A position of -1 still goes to the seek bar, while the time text falls back to
                // 0:00.
                if(progress != -1) {
                    activity.seekBar.setProgress(progress);
                	Audio57235.access$5600(activity, Audio57235.access$3000(progress));
                } else {
                    activity.seekBar.setProgress(progress);
                	Audio57235.access$5600(activity, "0:00");
                }

                // When the service is not playing, nothing is rescheduled here and updates stop.
                if (activity.audioService.isPlaying()) {
                    activity.seekBar.postDelayed(activity.seekBarUpdater, 1000);
                }
            } else {
                Audio57235.access$3900();
            }
        }
    }
}
