/*
 * Refreshes the seek bar and time label from the playback position. While the service keeps
 * playing, it reposts owner.progressRunnable every 1000 ms.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater41 implements Runnable
{
    final Audio52106 owner;

    public final void run()
    {
        if(owner.audioService != null)
            if(owner.seekBar != null)
            {
                int position = owner.audioService.getPosition();
                // A position of -1 is still passed to setProgress, but the label shows 0:00
                // instead of a formatted time.
                if(position != -1)
                {
                    owner.seekBar.setProgress(position);
                    Audio52106.access$5600(owner, Audio52106.access$3000(position));
                } else
                {
                    owner.seekBar.setProgress(position);
                    Audio52106.access$5600(owner, "0:00");
                }
                if(owner.audioService.isPlaying())
                    owner.seekBar.postDelayed(owner.progressRunnable, 1000L);
            } else
            {
                // With no seek bar, access$3900 is called instead and nothing is reposted.
                Audio52106.access$3900();
            }
    }

    ProgressUpdater41(Audio52106 audio52106)
    {
        owner = audio52106;
    }
}
