/*
 * Refreshes Audio52142's seek bar and elapsed-time text from the audio service's position. While
 * playback continues, it re-posts activity.progressUpdater on the seek bar after 1000 ms, so the
 * updates stop by themselves once playing ends.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable8 implements Runnable
{

    ProgressUpdateRunnable8(Audio52142 audio52142)
    {
        activity = audio52142;
    }

    @Override
    public final void run()
    {
        // With no service there is no position to read and nothing is rescheduled.
        if(activity.audioService == null)
            return;
        if(activity.seekBar != null)
        {
            int i = activity.audioService.getPosition();
            // A position of -1 is still passed to setProgress, but the label shows "0:00" instead
            // of formatting -1.
            if(i != -1)
            {
                activity.seekBar.setProgress(i);
                Audio52142.access$5600(activity, Audio52142.access$3000(i));
            } else
            {
                activity.seekBar.setProgress(i);
                Audio52142.access$5600(activity, "0:00");
            }
            // Keep updating once a second while playing
            if(activity.audioService.isPlaying())
                activity.seekBar.postDelayed(activity.progressUpdater, 1000L);
        } else
        {
            // With no seek bar nothing is rescheduled; access$3900() is called instead.
            Audio52142.access$3900();
        }
    }

    final Audio52142 activity;
}
