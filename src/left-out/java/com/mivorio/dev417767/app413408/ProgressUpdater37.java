/*
 * Sets the progress bar and time text from the audio service's position, then posts
 * progressRunnable again one second later while playing, so the updates stop by themselves once
 * playback stops.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater37 implements Runnable
{
    final Audio52089 activity;

    ProgressUpdater37(Audio52089 activity)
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
                // A position of -1 shows "0:00" as the time text, while the bar is still given -1.
                if (position != -1)
                {
                    activity.progressBar.setProgress(position);
                    Audio52089.setTimeText(activity, Audio52089.formatTime(position));
                }
                else
                {
                    activity.progressBar.setProgress(position);
                    Audio52089.setTimeText(activity, "0:00");
                }

                if (activity.audioService.isPlaying())
                {
                    // The runnable that is posted again is activity.progressRunnable, not this
                    // object, so the loop continues only through that field.
                    activity.progressBar.postDelayed(activity.progressRunnable, 1000L);
                }
            }
            else
            {
                // Without a progress bar, refreshUi is called instead and nothing is posted again.
                Audio52089.refreshUi();
            }
        }
    }
}
