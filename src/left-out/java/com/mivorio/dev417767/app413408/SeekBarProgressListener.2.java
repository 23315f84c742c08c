/*
 * Forwards user seek-bar moves in Audio52141 to the audio service and updates the time label; the
 * start and end of touch tracking are no-ops.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarProgressListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    SeekBarProgressListener(Audio52141 audio)
    {
        activity = audio;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        // Only user-driven changes with a service present count; the label follows the thumb even
        // when canSeek() rejects the seek.
        if(flag && activity.audioService != null)
        {
            if(activity.canSeek())
                activity.audioService.seekTo(i);
            Audio52141.access$5600(activity, Audio52141.access$3000(i));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar)
    {
    }

    final Audio52141 activity;
}
