/*
 * Turns user drags on Audio52390's seek bar into service seeks and time-label updates. Progress
 * set in code is ignored, as is any drag while no service is bound.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class ProgressSeekListener8
    implements android.widget.SeekBar.OnSeekBarChangeListener {

    final Audio52390 audio;

    ProgressSeekListener8(Audio52390 owner)
    {
        audio = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if(fromUser && audio.audioService != null)
        {
            if(audio.isServicePlayingPlaylist())
            {
                // Seeking only happens while the service plays the activity's playlist, but the
                // label shows the dragged time in either case.
                audio.audioService.seekTo(progress);
            }
            audio.setCurrentTime(TimeFormatter.formatTime(progress));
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
