/*
 * Handles user drags of Audio52893's seek bar by seeking the audio service and passing access$3000
 * of the new progress to access$5600.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class PlayerTwoSeekListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    PlayerTwoSeekListener(Audio52893 activity)
    {
        super();
        owner = activity;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Progress set in code, as ProgressUpdateRunnable29 does, arrives with fromUser false and
        // is ignored.
        if(fromUser && owner.audioService != null)
        {
            // The seek is sent only while the playlist is active, but the shown time follows the
            // drag either way.
            if(owner.isPlaylistActive())
                owner.audioService.seekTo(progress);
            Audio52893.access$5600(owner, Audio52893.access$3000(progress));
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    public final void onStopTrackingTouch(SeekBar seekBar)
    {
    }

    final Audio52893 owner;
}
