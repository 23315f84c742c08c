/*
 * Updates Audio57201's progress bar and time label from the player's current position. It reposts
 * itself through the bar every second while playback continues.
 */
package com.mivorio.dev417767.app413408;

final class VariantProgressUpdater implements Runnable {
    final Audio57201 activity;

    VariantProgressUpdater(Audio57201 audio57201) {
        this.activity = audio57201;
    }

    @Override
    public final void run() {
        if (this.activity.playerService != null) {
            if (this.activity.progressBar != null) {
                String positionStr;
                int position = this.activity.playerService.getCurrentPosition();
                // A position of -1 is still passed to setProgress, but the label shows "0:00"
                // instead of a formatted time.
                if (position != -1) {
                    this.activity.progressBar.setProgress(position);
                    positionStr = Audio57201.access$3000(position);
                } else {
                    this.activity.progressBar.setProgress(position);
                    positionStr = "0:00";
                }
                Audio57201.access$5600(this.activity, positionStr);
                // The chain of reposts ends once playing stops. Something must post this runnable
                // again to resume updates.
                if (this.activity.playerService.isPlaying()) {
                    this.activity.progressBar.postDelayed(this.activity.progressUpdater, 1000);
                    return;
                }
                return;
            }
            // Without a progress bar, only access$3900 runs and nothing is rescheduled.
            Audio57201.access$3900();
        }
    }
}
