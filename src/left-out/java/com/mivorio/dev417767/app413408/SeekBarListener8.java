/*
 * Seeks the audio service when the user drags the seek bar and moves the time label to the dragged
 * position. Changes made in code, such as the progress updater's setProgress, arrive with fromUser
 * false and are ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener8 implements SeekBar.OnSeekBarChangeListener {
    final Audio52146 activity;
    
    SeekBarListener8(Audio52146 activity){
        this.activity = activity;
    }
    
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        
    }
    
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        
    }
    
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && this.activity.audioService != null){
            if (this.activity.isSeekable()){
                this.activity.audioService.seekTo(progress);
            }
            // The label follows the drag even when isSeekable is false.
            Audio52146.setTimeLabel(activity, Audio52146.formatTime(progress));
        }
    }
}
