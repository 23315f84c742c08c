/*
 * Turns user drags on the seek bar into seeks on the playback service and updates the elapsed-time
 * label accordingly.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarChangeListenerAlt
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
        // Only user changes act; progress set from code, such as the periodic refresh, reports
        // fromUser false and is ignored.
        if(fromUser && activity.audioService != null)
        {
            if(activity.canSeek())
                activity.audioService.seekTo(progress);
            // The label still moves when canSeek blocks the seek.
            activity.updateTrackTime(Audio52148.formatTime(progress));
        }
    }

    final Audio52148 activity;

    SeekBarChangeListenerAlt(Audio52148 audio52148)
    {
        activity = audio52148;
    }
}
