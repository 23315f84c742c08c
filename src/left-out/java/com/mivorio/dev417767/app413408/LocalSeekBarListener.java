/*
 * Seeks the audio service when the user drags the bar and keeps the activity's position label in
 * step with the dragged value.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

/**
 * Implements the seek bar change listener to respond to changes to the slider
 * seek bar.
 */
final class LocalSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final Audio52306 activity;
    
    LocalSeekBarListener(Audio52306 activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Progress set from code arrives with fromUser false and is ignored, so updating the bar
        // never turns into a seek.
        if (fromUser && activity.audioService != null)
        {
            if (activity.canSeek())
            {
                activity.audioService.seekTo(progress);
            }
            
            // The label follows the drag even when canSeek is false and no seek is made.
            Audio52306.access$5600(activity, Audio52306.access$3000(progress));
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
