/*
 * Seeks the audio service when the user drags the seek bar and updates the time text to the
 * dragged position. Changes made by code are ignored, and the time text still follows the drag
 * when canSeek is false.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

/**
 * Seek bar change listener for user-initiated seeking.
 */
final class SeekBarProgressListener3 implements SeekBar.OnSeekBarChangeListener {
    final Audio52164 activity;
    
    SeekBarProgressListener3(final Audio52164 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // fromUser keeps progress values set by code from seeking back into the service.
        if (fromUser && activity.audioService != null) {
            if (activity.canSeek()) {
                activity.audioService.seekTo(progress);
            }
            Audio52164.setTimeText(activity, Audio52164.formatTime(progress));
        }
    }
    
    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        // No action needed
    }
    
    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        // No action needed after seeking completes
    }
}
