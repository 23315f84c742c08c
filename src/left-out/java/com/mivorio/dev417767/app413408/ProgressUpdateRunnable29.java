/*
 * Copies the audio service's current position into the owner's seek bar and time text, and while
 * playback runs it posts itself again after 1000 ms.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable29
    implements Runnable
{

    ProgressUpdateRunnable29(Audio52893 activity)
    {
        super();
        owner = activity;
    }

    public final void run()
    {
        if(owner.audioService != null)
        {
            if(owner.seekBar != null)
            {
                int position = owner.audioService.getCurrentPosition();
                // A position of -1 is still written to the bar, but the text shows 0:00 rather
                // than a formatted time.
                if(position != -1)
                {
                    owner.seekBar.setProgress(position);
                    Audio52893.access$5600(owner, Audio52893.access$3000(position));
                } else
                {
                    owner.seekBar.setProgress(position);
                    Audio52893.access$5600(owner, "0:00");
                }
                // Keep refreshing once a second while playback runs
                if(owner.audioService.isPlaying())
                    owner.seekBar.postDelayed(owner.progressUpdater, 1000L);
            } else
            {
                // Without a seek bar, access$3900 runs instead and nothing is reposted; once
                // playback stops the repost chain also ends.
                Audio52893.access$3900();
            }
        }
    }

    final Audio52893 owner;
}
