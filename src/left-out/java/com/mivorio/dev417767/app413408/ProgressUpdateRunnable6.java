/*
 * Progress tick for the Audio52139 activity: reads the playback position, moves the progress bar
 * and elapsed label to it, and posts activity.progressRunnable again after one second while the
 * service is playing.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable6 implements Runnable
{
    final Audio52139 activity;

    ProgressUpdateRunnable6(Audio52139 audio)
    {
        activity = audio;
    }

    public final void run()
    {
        if (activity.playbackService == null)
            return;
        
        // Without a progress bar it only refreshes the playback status and does not post again.
        if (activity.progressBar == null)
        {
            Audio52139.updatePlaybackStatus();
            return;
        }
        
        int i = activity.playbackService.getPosition();
        // A position of -1 is still passed to the bar as is, while the label shows 0:00.
        if (i != -1)
        {
            activity.progressBar.setProgress(i);
            String elapsed = Audio52139.formatTime(i);
            activity.setElapsedTimeText(elapsed);
        }
        else
        {
            activity.progressBar.setProgress(i);
            activity.setElapsedTimeText("0:00");
        }

        // keep updating once a second while playing
        if (activity.playbackService.isPlaying())
            activity.progressBar.postDelayed(activity.progressRunnable, 1000L);
    }

}
