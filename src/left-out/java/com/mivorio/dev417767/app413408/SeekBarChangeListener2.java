/*
 * Seeks the playback service when the user drags the seek bar and keeps the time label in step
 * with the drag.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarChangeListener2
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    public final void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    public final void onStopTrackingTouch(SeekBar seekbar)
    {
    }

    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
    {
        // fromUser excludes programmatic setProgress calls, so the periodic progress refresh never
        // triggers a seek.
        if(fromUser && activity.audioService != null)
        {
            if(activity.canSeek())
                activity.audioService.seekTo(progress);
            // The label follows the drag even when canSeek refuses the seek.
            activity.updateTrackTime(Audio52147.formatTime(progress));
        }
    }

    final Audio52147 activity;

    SeekBarChangeListener2(Audio52147 audio52147)
    {
        activity = audio52147;
    }
}
