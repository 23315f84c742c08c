/*
 * Turns user drags on the progress SeekBar into seeks on the player's audio service and keeps the
 * elapsed time label in step; progress changes made by code are ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

// Seek Listener for Media Position
final class ProgressSeekListener24 implements SeekBar.OnSeekBarChangeListener {

    final Audio57209 player;

    ProgressSeekListener24(final Audio57209 thePlayer)
        {
        this.player = thePlayer;
        }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser)
        {
        // Without a bound service nothing happens, not even the label update.
        if (fromUser && player.audioService != null)
            {
            if (player.canSeek())
                {
                player.audioService.seekTo(progress);
                }

            // The label follows the thumb even when canSeek refuses the seek.
            player.setElapsedTimeText(Audio57209.getTimeString(progress));
            }
        }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar)
        {

        }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar)
        {

        }
    }
