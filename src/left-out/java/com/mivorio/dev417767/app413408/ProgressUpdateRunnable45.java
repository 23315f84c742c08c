/*
 * Updates the seek bar and the elapsed-time label from the playback service's position. While the
 * service is playing, it posts activity.progressRunnable again one second later, so the updates
 * stop by themselves once playback stops.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable45
    implements Runnable
{
    final Audio52092 activity;
    
    ProgressUpdateRunnable45(Audio52092 activity)
    {
        this.activity = activity;
    }
    
    public final void run()
    {
        if (activity.audioService != null)
        {
            if (activity.seekBar != null)
            {
                int position = activity.audioService.getPosition();
                // A position of -1 still goes to the seek bar, but the label shows "0:00" instead
                // of a formatted time.
                if (position != -1)
                {
                    activity.seekBar.setProgress(position);
                    Audio52092.setCurrentTime(activity, Audio52092.formatTime(position));
                } else {
                    activity.seekBar.setProgress(position);
                    Audio52092.setCurrentTime(activity, "0:00");
                }
                if (activity.audioService.isPlaying())
                {
                    activity.seekBar.postDelayed(activity.progressRunnable, 1000L);
                }
            } else {
                // Without a seek bar, syncPlaybackState is called instead and nothing is posted
                // again.
                Audio52092.syncPlaybackState();
            }
        }
    }
}
