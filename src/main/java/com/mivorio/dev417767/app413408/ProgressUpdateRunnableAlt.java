/*
 * Moves the seek bar and time label to the player's position, and posts activity.progressUpdater
 * again after 1000 ms while the player is playing. With no seek bar it calls updateSeekBar
 * instead, and with no service it returns at once.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnableAlt
    implements Runnable
{

    ProgressUpdateRunnableAlt(Audio52134 audio)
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
            int position = activity.audioService.getCurrentPosition();
            // A -1 position is still given to the bar, but the label shows 0:00.
            if(position != -1)
            {
                activity.seekBar.setProgress(position);
                activity.setCurrentTimeText(TimeFormatter.formatTime(position));
            } else
            {
                activity.seekBar.setProgress(position);
                activity.setCurrentTimeText("0:00");
            }
            if(activity.audioService.isPlaying())
                activity.seekBar.postDelayed(activity.progressUpdater, 1000L);
        } else
        {
            activity.updateSeekBar();
        }
    }

    final Audio52134 activity;
}
