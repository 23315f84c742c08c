/*
 * Turns user drags on the seek bar into seeks on the playback service and updates the time text to
 * match. Changes made by code, or made while no service is set, are ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarChangeListener5 implements SeekBar.OnSeekBarChangeListener {
    final Audio52333 activity;

    SeekBarChangeListener5(Audio52333 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if ((!fromUser) || (activity.service == null)) {
            return;
        }
        // If canSeek is false, the text still follows the thumb but playback stays where it is.
        if (activity.canSeek()) {
            activity.service.seekTo(progress);
        }
        Audio52333.setTimeText(activity, Audio52333.formatTime(progress));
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
