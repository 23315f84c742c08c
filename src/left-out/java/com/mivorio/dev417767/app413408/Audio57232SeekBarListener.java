/*
 * Turns user moves of the seek bar into seeks on the activity's audio service, and passes the
 * formatted new position to access$5600.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class Audio57232SeekBarListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    final Audio57232 activity;

    Audio57232SeekBarListener(Audio57232 owner)
    {
        activity = owner;
    }

    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser)
    {
        // Changes made from code arrive with fromUser false and are ignored. On a non-seekable
        // item the label still follows the thumb.
        if(fromUser && activity.audioService != null)
        {
            if(activity.isSeekable())
                activity.audioService.seekTo(progress);
            String time = Audio57232.access$3000(progress);
            Audio57232.access$5600(activity, time);
        }
    }

    public final void onStartTrackingTouch(SeekBar bar)
    {
    }

    public final void onStopTrackingTouch(SeekBar bar)
    {
    }
}
