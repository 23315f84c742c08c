/*
 * Refreshes the owner's seek bar and current-time text from the audio service and posts the
 * owner's progressRunnable again after 1000 ms while playback continues.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater18 implements Runnable
{
    final Audio52393 owner;
    
    ProgressUpdater18(Audio52393 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        if(this.owner.audioService != null)
        {
            if(this.owner.seekBar != null)
            {
                int pos = this.owner.audioService.getPosition();

                // A position of -1 is still written to the seek bar, but the time text shows 0:00
                // instead of a formatted value.
                if(pos != -1)
                {
                    this.owner.seekBar.setProgress(pos);
                    Audio52393.setCurrentTimeText(this.owner, Audio52393.formatTime(pos));
                }
                else
                {
                    this.owner.seekBar.setProgress(pos);
                    Audio52393.setCurrentTimeText(this.owner, "0:00");
                }

                // Once playback stops the chain ends, and the runnable has to be posted again from
                // elsewhere.
                if(this.owner.audioService.isPlaying())
                {
                    this.owner.seekBar.postDelayed(this.owner.progressRunnable, 1000L);
                }
            }
            else
            {
                // Without a seek bar the service state is synced instead.
                Audio52393.syncServiceState();
            }
        }
    }
}
