/*
 * Turns user drags of a seek bar into seek requests on the Audio52139 activity's playback service
 * and keeps the elapsed-time label in step with the thumb.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

// similar to AudioSeekBarListener.

final class AltAudioSeekBarListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    final Audio52139 activity;

    AltAudioSeekBarListener(com.mivorio.dev417767.app413408.Audio52139 audio52139)
    {
        activity=audio52139;
    }

    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        // Changes made by code arrive with flag false and are ignored; before the service is bound
        // nothing happens at all.
        if(flag && activity.playbackService!=null)
        {
            if(activity.canSeek())
                activity.playbackService.seekTo(i);
            // The label follows the thumb even when canSeek() refuses the seek.
            activity.setElapsedTimeText(Audio52139.formatTime(i));
        }
    }

    public final void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    public final void onStopTrackingTouch(SeekBar seekbar)
    {
    }
}
