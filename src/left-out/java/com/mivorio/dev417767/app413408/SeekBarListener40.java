/*
 * Turns user drags on a seek bar into seeks on Audio52089's audio service and keeps the time text
 * in step with the drag.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener40 implements SeekBar.OnSeekBarChangeListener
{
    final Audio52089 activity;

    SeekBarListener40(Audio52089 activity)
    {
        this.activity = activity;
    }




    @Override
    public void onProgressChanged(final SeekBar seekBar, final int i, final boolean b)
    {
        // Only changes made by the user (b true) act, so progress set from code never triggers a
        // seek.
        if (b && activity.audioService != null)
        {
            if (activity.isPlayable())
            {
                activity.audioService.seek(i);
            }

            // The time text follows the drag even when isPlayable is false and no seek happens.
            Audio52089.setTimeText(activity, Audio52089.formatTime(i));
        }
    }




    @Override
    public void onStartTrackingTouch(final SeekBar seekBar)
    {

    }




    @Override
    public void onStopTrackingTouch(final SeekBar seekBar)
    {

    }
}
