package com.mivorio.dev417767.app413408;

/**
 * Keeps the progress bar updated while the player is running.
 */
final class Audio52163ProgressUpdater implements Runnable {
    private final Audio52163 activity;

    Audio52163ProgressUpdater(Audio52163 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.audioService != null) {
            // If the progress bar hasn't been set up yet, there isn't anything we can update
            if (activity.progressBar == null) {
                Audio52163.access$3900();
                return;
            }

            // Update the seek bar
            int progress = activity.audioService.getProgress();
            // -1 means no progress; the bar still receives -1, but the time text shows "0:00"
            // instead of a formatted -1.
            if (progress != -1) {
                activity.progressBar.setProgress(progress);
                Audio52163.access$5600(activity, Audio52163.access$3000(progress));
            } else {
                activity.progressBar.setProgress(progress);
                Audio52163.access$5600(activity, "0:00");
            }

            // The runnable reposts itself every 1000 ms only while playing; once paused or stopped
            // the loop ends.
            if (activity.audioService.isPlaying()) {
                // Keep updating while the player is playing
                activity.progressBar.postDelayed(activity.progressUpdater, 1000);
            }
        }
    }
}
