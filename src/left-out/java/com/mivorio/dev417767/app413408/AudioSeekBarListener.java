/*
 * Seeks the Audio52138 activity's playback service as the user drags the seek bar and updates the
 * elapsed-time text to match.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class AudioSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final Audio52138 activity;

    AudioSeekBarListener(Audio52138 audio)
    {
        activity=audio;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // fromUser filters out setProgress calls made by code; with no bound service nothing is
        // done.
        if (fromUser && activity.playbackService!=null)
        {
            if (activity.canSeek())
                activity.playbackService.seekTo(progress);

            // The label follows the thumb even when canSeek() is false and no seek was sent.
            activity.setElapsedTimeText(Audio52138.formatTime(progress));
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    public final void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
