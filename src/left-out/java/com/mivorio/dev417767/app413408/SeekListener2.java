/*
 * Seek bar listener that, for user changes only, asks the audio service to seek and updates the
 * time text.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekListener2 implements SeekBar.OnSeekBarChangeListener
{
    final Audio52302 owner;

    SeekListener2(Audio52302 outer)
    {
        owner = outer;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Changes made in code, such as the progress updater's setProgress, are ignored here, so
        // they do not seek.
        if (fromUser)
        {
            if (owner.audioService != null)
            {
                // The text updates even when canSeek is false, so it can show a time the player
                // did not move to.
                if (owner.canSeek())
                {
                    owner.audioService.seekTo(progress);
                }
                Audio52302.access$5600(owner, Audio52302.access$3000(progress));
            }
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) { }

    public final void onStopTrackingTouch(SeekBar seekBar) { }
}
