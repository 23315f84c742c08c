/*
 * Handles user drags of Audio52892's seek bar: it seeks the audio service while the playlist is
 * active and always updates the current time text through TimeFormatter.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class PlayerSeekListener2
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    PlayerSeekListener2(Audio52892 activity)
    {
        super();
        owner = activity;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Progress set in code arrives with fromUser false and is ignored, and nothing happens
        // before the audio service is bound.
        if (fromUser && owner.audioService != null)
        {
            if (owner.isPlaylistActive())
                owner.audioService.seekTo(progress);
            owner.setCurrentTime(TimeFormatter.formatTime(progress));
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    public final void onStopTrackingTouch(SeekBar seekBar)
    {
    }

    final Audio52892 owner;
}
