/*
 * Seek bar listener that seeks the playback service only on user-driven changes. Progress set by
 * code arrives with flag false and is ignored, so progress updates do not seek back.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarController
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        if(flag)
            if(activity.audioService != null)
            {
                // When seeking is not allowed, the service is left alone but the time label still
                // follows the thumb.
                if(activity.canSeek())
                    activity.audioService.seekTo(i);
                Audio52152.setTimeText(activity, Audio52152.formatTime(i));
            } else
            {
                return;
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

    final Audio52152 activity;

    SeekBarController(Audio52152 paramAudio52152)
    {
        activity = paramAudio52152;
    }
}
