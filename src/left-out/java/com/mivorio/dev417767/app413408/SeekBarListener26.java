/*
 * Applies user drags of the seek bar: the service seeks only while the owner is playing its own
 * playlist, but the time label follows the thumb whenever a service is bound.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener26 implements SeekBar.OnSeekBarChangeListener
{
    final Audio52393 owner;

    SeekBarListener26(Audio52393 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Progress set by code, such as the progress updater's setProgress, arrives with fromUser
        // false and is ignored.
        if(fromUser)
        {
            if(this.owner.audioService != null)
            {
                if(this.owner.isPlayingPlaylist())
                {
                    this.owner.audioService.seekTo(progress);
                }

                Audio52393.setCurrentTimeText(this.owner, Audio52393.formatTime(progress));
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
