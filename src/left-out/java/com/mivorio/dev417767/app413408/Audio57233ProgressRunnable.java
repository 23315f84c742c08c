/*
 * Copies the audio service's position into the seek bar and the time label. While the service is
 * playing, it reposts the activity's progressUpdater with a 1000 ms delay, so the updates stop by
 * themselves once playback stops.
 */
package com.mivorio.dev417767.app413408;

final class Audio57233ProgressRunnable
    implements Runnable
{

    final Audio57233 activity;

    Audio57233ProgressRunnable(Audio57233 owner)
    {
        activity = owner;
    }

    public final void run()
    {
        int i;
        if(activity.audioService != null)
        {
            if(activity.seekBar != null)
            {
                i = activity.audioService.getCurrentPosition();
                // A position of -1 is still written to the bar, but the label shows 0:00 instead
                // of a formatted time.
                if(i != -1)
                {
                    activity.seekBar.setProgress(i);
                    String time = Audio57233.access$3000(i);
                    Audio57233.access$5600(activity, time);
                } else
                {
                    activity.seekBar.setProgress(i);
                    Audio57233.access$5600(activity, "0:00");
                }
                if(activity.audioService.isPlaying())
                    activity.seekBar.postDelayed(activity.progressUpdater, 1000L);
            } else
            {
                Audio57233.access$3900();
            }
        }
    }
}
