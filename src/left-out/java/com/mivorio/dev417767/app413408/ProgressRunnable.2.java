/*
 * Shows the audio service's position on the owner's seek bar and time text, and posts itself again
 * after 1000 ms while the service is playing.
 */
package com.mivorio.dev417767.app413408;

final class ProgressRunnable implements Runnable
{
    final Audio52302 owner;

    ProgressRunnable(Audio52302 outer)
    {
        owner = outer;
    }

    public final void run()
    {
        if (owner.audioService != null)
        {
            if (owner.seekBar != null)
            {
                int pos = owner.audioService.getPosition();
                // A position of -1 still goes to the seek bar, but the text reads "0:00" instead
                // of a formatted time.
                if (pos != -1)
                {
                    owner.seekBar.setProgress(pos);
                    Audio52302.access$5600(owner, Audio52302.access$3000(pos));
                }
                else
                {
                    owner.seekBar.setProgress(pos);
                    Audio52302.access$5600(owner, "0:00");
                }
                // Rescheduling stops when playback stops, so updates resume only when this
                // runnable is posted again.
                if (owner.audioService.isPlaying())
                {
                    owner.seekBar.postDelayed(owner.progressRunnable, 1000L);
                }
            } else
            {
                // Without a seek bar, access$3900 is called and no update is shown.
                Audio52302.access$3900();
            }
        }
    }
}
