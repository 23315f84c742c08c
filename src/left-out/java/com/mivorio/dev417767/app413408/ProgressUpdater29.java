/*
 * Refreshes the progress bar and time label from the playback service's position, and reposts
 * itself every second while playing.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater29 implements java.lang.Runnable {

    final Audio57223 activity;

    ProgressUpdater29(Audio57223 audio57223){
        super();
        activity = audio57223;
    }

    public final void run(){
        if(activity.audioService != null)
        {
            // With no progress bar, a different activity helper runs and nothing is reposted.
            if(activity.progressBar != null)
            {
                int position = activity.audioService.getPosition();
                // Position -1 means none: the bar is still set to -1, but the label shows 0:00.
                if(position != -1)
                {
                    activity.progressBar.setProgress(position);
                    Audio57223.access$5600(activity, Audio57223.access$3000(position));
                } else
                {
                    activity.progressBar.setProgress(position);
                    Audio57223.access$5600(activity, "0:00");
                }
                // When playback is not playing the repost chain ends, and something else must post
                // the updater again.
                if(activity.audioService.isPlaying())
                {
                    activity.progressBar.postDelayed(activity.progressUpdater, 1000L);
                }
            } else
            {
                Audio57223 audio57223 = activity;
                Audio57223.access$3900();
            }
        }
    }
}
