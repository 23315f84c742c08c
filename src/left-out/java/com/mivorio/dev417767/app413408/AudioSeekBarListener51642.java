/*
 * Turns user drags of the seek bar into seeks on the playback service of Audio51642 and refreshes
 * its time label. Progress set from code and touch start or stop do nothing.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class AudioSeekBarListener51642
    implements android.widget.SeekBar.OnSeekBarChangeListener
{
    final Audio51642 audio;

    AudioSeekBarListener51642(Audio51642 audio)
    {
        this.audio = audio;
    }

    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        // flag is true only for changes made by the user, so progress set from code never seeks.
        // Without a bound service nothing happens at all.
        if (flag && this.audio.audioService != null)
        {
            if (this.audio.canSeek())
            {
                this.audio.audioService.seekTo(i);
            }
            this.audio.updateTimeText(Audio51642.formatTime(i));
        }
    }

    public final void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    public final void onStopTrackingTouch(SeekBar seekbar)
    {
    }
}
