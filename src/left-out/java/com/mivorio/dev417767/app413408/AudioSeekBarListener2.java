/*
 * Seeks the Audio52076 playback service when the user drags the seek bar. Changes made from code,
 * such as the progress updater's setProgress, arrive with fromUser false and are ignored, so they
 * cause no seek.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

// Referenced classes of package com.mivorio.dev417767.app413408:
    //            Audio52076

final class AudioSeekBarListener2
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    AudioSeekBarListener2(Audio52076 audio52076)
    {
        audio = audio52076;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
    {
        if(fromUser && audio.service != null)
        {
            if(audio.canSeek())
                audio.service.seekTo(progress);
            // The time text follows the thumb even when canSeek is false and no seek happens.
            audio.setPlayerProgress(Audio52076.pad(progress));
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

    final Audio52076 audio;
}
