/*
 * Turns user drags on the seek bar into seeks on the audio service and mirrors the dragged value
 * in the activity's position label.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

/**
 * Implements the seek bar change listener to respond to changes to the slider
 * seek bar.
 */
final class StreamSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final Audio52307 activity;

    StreamSeekBarListener(Audio52307 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Changes made from code carry fromUser false and are skipped, so setting the progress
        // never causes a seek.
        if (fromUser && activity.audioService != null)
        {
            if (activity.canSeek())
            {
                activity.audioService.seekTo(progress);
            }

            // The label is updated even when canSeek is false and the seek is skipped.
            Audio52307.access$5600(activity, Audio52307.access$3000(progress));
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
