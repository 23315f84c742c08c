/*
 * Sets the seek bar and time label from the player's position. While the player is playing, it
 * posts activity.progressUpdater again after 1000 ms, so the updates stop once playback stops.
 * With no service it returns at once.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable4
    implements Runnable
{

    ProgressUpdateRunnable4(Audio52132 audio)
    {
        activity = audio;
    }

    @Override
    public final void run()
    {
        if(activity.audioService == null)
            return;
        if(activity.seekBar != null)
        {
            int i = activity.audioService.getCurrentPosition();
            // A position of -1 still goes to the bar, but the label shows 0:00.
            if(i != -1)
            {
                activity.seekBar.setProgress(i);
                Audio52132.setCurrentTimeText(activity, Audio52132.formatTime(i));
            } else
            {
                activity.seekBar.setProgress(i);
                Audio52132.setCurrentTimeText(activity, "0:00");
            }
            if(activity.audioService.isPlaying())
                activity.seekBar.postDelayed(activity.progressUpdater, 1000L);
        } else
        {
            // With no seek bar nothing is reposted, and refreshStatus runs instead.
            Audio52132.refreshStatus();
        }
    }

    final Audio52132 activity;
}
