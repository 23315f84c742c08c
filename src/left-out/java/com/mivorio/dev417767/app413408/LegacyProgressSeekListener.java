package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

// ---------------------------------------------------------------------------------------
// Name:            LegacyProgressSeekListener
// Purpose:         Used to seek new position on progress bar when its position is
//                  modified by the user.
// ---------------------------------------------------------------------------------------
final class LegacyProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    final Audio51643 player;

    LegacyProgressSeekListener(final Audio51643 thePlayer)
        {
        this.player = thePlayer;
        }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser)
        {
        // Only user drags are handled; progress set by code must not seek.
        if (fromUser && player.audioService != null)
            {
            // Without seek support only the label follows the thumb, so it can differ from the
            // playback position.
            if (player.canSeek())
                {
                player.audioService.seekTo(progress);
                }

            player.setElapsedTimeText(Audio51643.getTimeString(progress));
            }
        }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar)
        {
        // No action required.
        }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar)
        {
        // No action required.
        }
    }
