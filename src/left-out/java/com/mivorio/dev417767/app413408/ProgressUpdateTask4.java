/*
 * Refreshes Audio52392's seek bar and time label from the service's position, and reposts
 * activity.seekUpdater after 1000 ms while the service is playing.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateTask4
    implements Runnable {

    final Audio52392 activity;

    ProgressUpdateTask4(Audio52392 audio52392)
    {
        activity = audio52392;
    }

    @Override
    public final void run()
    {
        if(activity.audioService != null)
        {
            if(activity.seekBar != null)
            {
                int i = activity.audioService.getPosition();
                // A position of -1 is still written to the seek bar, but the label shows "0:00"
                // instead of a formatted time.
                if(i != -1)
                {
                    activity.seekBar.setProgress(i);
                    Audio52392.access$5600(activity, Audio52392.access$3000(i));
                } else
                {
                    activity.seekBar.setProgress(i);
                    Audio52392.access$5600(activity, "0:00");
                }
                // When playback is paused or stopped the loop ends, and something else has to post
                // seekUpdater again.
                if(activity.audioService.isPlaying())
                {
                    activity.seekBar.postDelayed(activity.seekUpdater, 1000L);
                }
            } else
            {
                Audio52392.access$3900();
            }
        }
    }
}
