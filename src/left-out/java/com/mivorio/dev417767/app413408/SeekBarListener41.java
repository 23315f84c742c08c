/*
 * Turns user drags of the seek bar into seeks on the playback service and moves the elapsed-time
 * label along with them.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener41
    implements SeekBar.OnSeekBarChangeListener
{
    final Audio52092 activity;
    
    SeekBarListener41(Audio52092 activity)
    {
        this.activity = activity;
    }
    
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Progress set in code through setProgress arrives with fromUser false, so the periodic
        // position updates never cause a seek.
        if ((fromUser) && (activity.audioService != null))
        {
            // If the service is playing another playlist, the label still moves but no seek is
            // made.
            if (activity.isPlaylistActive()) {
                activity.audioService.seekTo(progress);
            }
            Audio52092.setCurrentTime(activity, Audio52092.formatTime(progress));
        }
    }
    
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    	
    }
    
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
        
    }
}
