/*
 * Copies the audio service's position into the progress bar and the time text, then posts itself
 * again after 1000 ms while playing. It returns at once when no service is bound.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable32 implements Runnable
{
    final Audio57199 activity;

    ProgressUpdateRunnable32(Audio57199 audio57199)
    {
        activity = audio57199;
    }

    public final void run()
    {
        if(activity.audioService == null)
            return;
        if(activity.progressBar != null)
        {
            int i = activity.audioService.getPosition();
            // A position of -1 still goes to the bar, but the text shows 0:00 instead of a
            // formatted value.
            if(i != -1)
            {
                activity.progressBar.setProgress(i);
                Audio57199.access$5600(activity, Audio57199.access$3000(i));
            } else
            {
                activity.progressBar.setProgress(i);
                Audio57199.access$5600(activity, "0:00");
            }
            // The loop ends once playback stops; it resumes only when progressUpdater is posted
            // again.
            if(activity.audioService.isPlaying())
                activity.progressBar.postDelayed(activity.progressUpdater, 1000L);
        } else
        {
            Audio57199.access$3900();
        }
    }
}
