/*
 * Forwards user moves of the progress SeekBar to the Audio57208 audio service as seeks and
 * refreshes the elapsed time label; changes the code makes to the bar itself pass through
 * untouched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

/**
 * Seeks within the current media.
 */
final class ProgressSeekListener9 implements SeekBar.OnSeekBarChangeListener {

    /** primary player */
    final Audio57208 player;


    ProgressSeekListener9(final Audio57208 thePlayer)
        {
        this.player = thePlayer;
        }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser)
        {
        // Both a user origin and a bound service are needed before anything happens.
        if (fromUser && player.audioService != null)
            {
            if (player.canSeek())
                {
                player.audioService.seekTo(progress);
                }

            // Runs whether or not canSeek allowed the seek, so the label tracks the thumb.
            player.setElapsedTimeText(Audio57208.getTimeString(progress));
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
