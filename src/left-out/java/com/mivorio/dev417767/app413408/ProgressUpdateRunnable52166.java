/*
 * Updates the activity's progress bar and time text from the audio service's position, and reposts
 * itself after 1000 ms while the service is playing. The loop therefore ends by itself once
 * playback stops. It does nothing when there is no service.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable52166 implements Runnable {
    final Audio52166 activity;

    ProgressUpdateRunnable52166(Audio52166 audio52166) {
        activity = audio52166;
    }

    @Override
    public final void run() {
        if (activity.audioService == null) {
            return;
        }

        if (activity.progressBar != null) {
            int progress = activity.audioService.getPosition();
            // A position of -1 is still written to the bar, but the time text shows "0:00" instead
            // of being formatted.
            if (progress != -1) {
                activity.progressBar.setProgress(progress);
                Audio52166.access$5600(activity, Audio52166.access$3000(progress));
            } else {
                activity.progressBar.setProgress(progress);
                Audio52166.access$5600(activity, "0:00");
            }

            if (activity.audioService.isPlaying()) {
                activity.progressBar.postDelayed(activity.progressRunnable, 1000);
            }
        } else {
            Audio52166.access$3900();
        }
    }

}
