/*
 * Applies user seek bar changes to the audio service. It seeks only when the activity allows
 * seeking, and always passes access$3000 of the progress to access$5600.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarChangeListener6 implements SeekBar.OnSeekBarChangeListener
{
    final Audio57198 activity;

    SeekBarChangeListener6(Audio57198 audio57198)
    {
        activity = audio57198;
    }

    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
    {
        // Changes made by code have fromUser false and are ignored, as are all changes while no
        // service is bound.
        if(!fromUser || activity.audioService == null)
            return;
        if(activity.canSeek())
            activity.audioService.seekTo(progress);
        Audio57198.access$5600(activity, Audio57198.access$3000(progress));
    }

    public final void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    public final void onStopTrackingTouch(SeekBar seekbar)
    {
    }
}
