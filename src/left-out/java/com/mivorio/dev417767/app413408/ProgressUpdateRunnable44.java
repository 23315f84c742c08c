/*
 * Refreshes the progress bar and time label from the player's position. It reposts itself one
 * second later only while the player is playing, so the loop ends once playback stops.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable44 implements Runnable {

    final Audio52091 activity;

    ProgressUpdateRunnable44(Audio52091 audio52091) {
        activity = audio52091;
    }

    @Override
    public final void run() {
        if(activity.playerService != null) {
            if(activity.progressBar != null) {
                int i = activity.playerService.getPosition();
                // A position of -1 is still written to the bar, but the label shows 0:00 instead
                // of a formatted time.
                if(i != -1) {
                    activity.progressBar.setProgress(i);
                    Audio52091.access$5600(activity, Audio52091.access$3000(i));
                } else {
                    activity.progressBar.setProgress(i);
                    Audio52091.access$5600(activity, "0:00");
                }
                if(activity.playerService.isPlaying()) {
                    activity.progressBar.postDelayed(activity.progressUpdater, 1000L);
                }
            } else {
                // Without a progress bar, the runnable calls access$3900 and does not repost.
                Audio52091.access$3900();
            }
        }
    }
}
