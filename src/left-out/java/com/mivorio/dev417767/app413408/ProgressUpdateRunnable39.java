/*
 * Periodic progress updater: it copies the service position into the seek bar, passes the
 * formatted position to access$5600, and reposts itself every second while the service is playing.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable39 implements Runnable {
    final Audio57230 activity;

    ProgressUpdateRunnable39(Audio57230 audio) {
        activity = audio;
    }

    public final void run() {
        if (activity.audioService != null) {
            if (activity.seekBar != null) {
                int i = activity.audioService.getPosition();
                // A position of -1 is shown as "0:00" instead of being formatted.
                if (i != -1) {
                    activity.seekBar.setProgress(i);
                    Audio57230.access$5600(activity, Audio57230.access$3000(i));
                } else {
                    activity.seekBar.setProgress(i);
                    Audio57230.access$5600(activity, "0:00");
                }
                // Reposting stops as soon as the service is not playing, so after a pause the loop
                // ends and must be posted again to resume.
                if (activity.audioService.isPlaying()) {
                    activity.seekBar.postDelayed(activity.progressRunnable, 1000L);
                    return;
                }
            } else {
                Audio57230.access$3900();
            }
        }
    }
}
