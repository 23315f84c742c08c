/*
 * Handles seek bar drags. A user move seeks the player only while isPlayingCurrentPlaylist() is
 * true, but the time label follows the thumb either way. Programmatic progress changes and a
 * missing service are ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class ProgressSeekListener4
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    ProgressSeekListener4(Audio52132 audio)
    {
        activity = audio;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean fromUser)
    {
        if(fromUser && activity.audioService != null)
        {
            if(activity.isPlayingCurrentPlaylist())
                activity.audioService.seekTo(i);
            Audio52132.setCurrentTimeText(activity, Audio52132.formatTime(i));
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

    final Audio52132 activity;
}
