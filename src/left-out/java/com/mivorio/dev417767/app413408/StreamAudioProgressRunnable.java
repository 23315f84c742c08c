/*
 * Copies the audio service's position into the seek bar and position label, and reposts
 * activity.progressRunnable every 1000 ms while the service reports playing, so the loop stops by
 * itself once playback stops. Nothing runs without a bound service.
 */
package com.mivorio.dev417767.app413408;

/**
 * Simple runnable class to update the progress slider from the audio service
 * state.
 */
final class StreamAudioProgressRunnable implements Runnable
{
    final Audio52307 activity;
    
    StreamAudioProgressRunnable(Audio52307 activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void run()
    {
        if (activity.audioService != null)
        {
            if (activity.seekBar != null)
            {
                int position = activity.audioService.getPosition();

                // A position of -1 still reaches setProgress, which ProgressBar clamps to 0, and
                // the label is set to "0:00".
                if (position != -1)
                {
                    activity.seekBar.setProgress(position);
                    Audio52307.access$5600(activity, Audio52307.access$3000(position));
                }
                else
                {
                    activity.seekBar.setProgress(position);
                    Audio52307.access$5600(activity, "0:00");
                }

                if (activity.audioService.isPlaying())
                {
                    //  Fire this again in a second as long as we're playing
                    activity.seekBar.postDelayed(activity.progressRunnable, 1000);
                }
            }
            else
            {
                // With no seek bar only the static Audio52307.access$3900 is called and nothing is
                // reposted.
                Audio52307.access$3900();
            }
        }
    }
}
