/*
 * Turns user drags on the seek bar into seeks on the playback service and updates the time label.
 * Progress changes not made by the user are ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener45 implements android.widget.SeekBar.OnSeekBarChangeListener
{
    final Audio52106 owner;

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if(fromUser && owner.audioService != null)
        {
            // The label follows the thumb even when canSeek is false and no seek happens.
            if(owner.canSeek())
                owner.audioService.seekTo(progress);
            Audio52106.access$5600(owner, Audio52106.access$3000(progress));
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    public final void onStopTrackingTouch(SeekBar seekBar)
    {
    }

    SeekBarListener45(Audio52106 audio52106)
    {
        owner = audio52106;
    }
}
