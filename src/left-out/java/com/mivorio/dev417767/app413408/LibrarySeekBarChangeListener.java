/*
 * Turns user drags of a seek bar into seeks. Only user changes with a bound audio service act. It
 * seeks only if the activity allows seeking, and always passes access$3000 of the progress to
 * access$5600.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class LibrarySeekBarChangeListener implements SeekBar.OnSeekBarChangeListener
{
    final Audio57199 activity;

    LibrarySeekBarChangeListener(Audio57199 audio57199)
    {
        activity = audio57199;
    }

    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
    {
        // setProgress calls from code arrive with fromUser false and return here, so they never
        // cause a seek.
        if(!fromUser || activity.audioService == null)
            return;
        if(activity.canSeek())
            activity.audioService.seekTo(progress);
        Audio57199.access$5600(activity, Audio57199.access$3000(progress));
    }

    public final void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    public final void onStopTrackingTouch(SeekBar seekbar)
    {
    }
}
