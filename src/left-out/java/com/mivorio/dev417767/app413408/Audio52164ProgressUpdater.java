package com.mivorio.dev417767.app413408;

/**
 * Keeps the progress bar updated while the player is running.
 */
final class Audio52164ProgressUpdater implements Runnable {
    private final Audio52164 activity;

    Audio52164ProgressUpdater(Audio52164 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.audioService != null) {
            // If the progress bar hasn't been set up yet, there isn't anything we can update
            if (activity.progressBar == null) {
                Audio52164.access$3900();
                return;
            }

            // Update the seek bar
            int progress = activity.audioService.getProgress();
            // -1 means no progress; the bar still gets -1 while the label shows "0:00".
            if (progress != -1) {
                activity.progressBar.setProgress(progress);
                Audio52164.access$5600(activity, Audio52164.access$3000(progress));
            } else {
                activity.progressBar.setProgress(progress);
                Audio52164.access$5600(activity, "0:00");
            }

            // Reposts every 1000 ms only while playing; pausing or stopping ends the loop.
            if (activity.audioService.isPlaying()) {
                // Keep updating while the player is playing
                activity.progressBar.postDelayed(activity.progressUpdater, 1000);
            }
        }
    }
}
