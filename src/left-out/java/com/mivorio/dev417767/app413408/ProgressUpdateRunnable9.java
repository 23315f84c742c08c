/*
 * Refreshes the seek bar and elapsed-time label from the service's current position, then reposts
 * progressUpdater one second later while the service is still playing. Once playback stops the
 * updates cease until the runnable is posted again.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable9
    implements Runnable
{

    public final void run()
    {
        if(activity.audioService != null)
            if(activity.seekBar != null)
            {
                int i = activity.audioService.getCurrentPosition();
                // A position of -1 shows "0:00" instead of a formatted time.
                if(i != -1)
                {
                    activity.seekBar.setProgress(i);
                    activity.updateTrackTime(Audio52148.formatTime(i));
                } else
                {
                    activity.seekBar.setProgress(i);
                    activity.updateTrackTime("0:00");
                }
                if(activity.audioService.isPlaying())
                    activity.seekBar.postDelayed(activity.progressUpdater, 1000L);
            } else
            {
                Audio52148.getLogTag();
            }
    }

    final Audio52148 activity;

    ProgressUpdateRunnable9(Audio52148 audio52148)
    {
        activity = audio52148;
    }
}
