/*
 * Reads the service position into the activity's progress bar and time label and reschedules
 * itself every 1000 ms while playback continues. Once playing stops, no further post is made.
 * Without a service it returns at once.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable52167 implements Runnable {
    final Audio52167 activity;

    ProgressUpdateRunnable52167(Audio52167 audio52167) {
        activity = audio52167;
    }

    @Override
    public final void run() {
        if (activity.audioService == null) {
            return;
        }

        if (activity.progressBar != null) {
            int progress = activity.audioService.getPosition();
            // For -1 the bar still receives -1 while the label falls back to "0:00"; any other
            // value is formatted by access$3000.
            if (progress != -1) {
                activity.progressBar.setProgress(progress);
                Audio52167.access$5600(activity, Audio52167.access$3000(progress));
            } else {
                activity.progressBar.setProgress(progress);
                Audio52167.access$5600(activity, "0:00");
            }

            if (activity.audioService.isPlaying()) {
                activity.progressBar.postDelayed(activity.progressRunnable, 1000);
            }
        } else {
            Audio52167.access$3900();
        }
    }

}
