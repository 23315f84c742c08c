/*
 * Updates the progress bar and time text from the audio service's position, then posts
 * progressRunnable again after one second while playing; once playback stops, the cycle ends.
 */
package com.mivorio.dev417767.app413408;

final class SecondaryProgressUpdater implements Runnable
{
    final Audio52090 activity;

    SecondaryProgressUpdater(Audio52090 activity)
    {
        this.activity = activity;
    }




    @Override
    public void run()
    {
        if (activity.audioService != null)
        {
            if (activity.progressBar != null)
            {
                int position = activity.audioService.getPosition();
                // For -1 the text shows "0:00", and the bar still receives -1.
                if (position != -1)
                {
                    activity.progressBar.setProgress(position);
                    Audio52090.setTimeText(activity, Audio52090.formatTime(position));
                }
                else
                {
                    activity.progressBar.setProgress(position);
                    Audio52090.setTimeText(activity, "0:00");
                }

                if (activity.audioService.isPlaying())
                {
                    // The runnable that is posted again is activity.progressRunnable, so the cycle
                    // depends on that field and not on this object.
                    activity.progressBar.postDelayed(activity.progressRunnable, 1000L);
                }
            }
            else
            {
                // With no progress bar, refreshUi runs and nothing is posted again.
                Audio52090.refreshUi();
            }
        }
    }
}
