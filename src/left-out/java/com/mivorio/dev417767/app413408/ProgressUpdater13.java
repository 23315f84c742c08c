/*
 * Updates the progress bar and time label from the player's position. While the player is playing,
 * it re-posts activity.progressUpdater on the progress bar every 1000 ms, so polling ends by
 * itself when playback stops. With no bar it refreshes the controls instead, and with no player it
 * does nothing.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater13 implements Runnable {

    final Audio52317 activity;

    ProgressUpdater13(Audio52317 audio52317) {
        activity = audio52317;
    }

    @Override
    public final void run() {
        if(activity.playerService == null) {
            
        } else {
            
            if(activity.progressBar != null) {
                int i = activity.playerService.getPosition();
                // A position of -1 is still written to the bar, but the label shows "0:00" instead
                // of a formatted time.
                if(i != -1) {
                    activity.progressBar.setProgress(i);
                    Audio52317.updateTimeLabel(activity, Audio52317.formatTime(i));
                } else {
                    
                    activity.progressBar.setProgress(i);
                    Audio52317.updateTimeLabel(activity, "0:00");
                }
                // The loop continues only through activity.progressUpdater, so it repeats this
                // runnable only if that field refers to it.
                if(activity.playerService.isPlaying())
                    activity.progressBar.postDelayed(activity.progressUpdater, 1000L);
            } else {
                Audio52317.refreshControls();
            }
        }
    }
}
