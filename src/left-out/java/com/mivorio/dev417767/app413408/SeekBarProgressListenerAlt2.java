/*
 * Turns user drags on the seek bar into seeks on the audio service and shows the dragged position
 * as time text. Progress changes made by code are skipped, and the time text is updated even when
 * canSeek returns false.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

/**
 * Seek bar change listener for user-initiated seeking.
 */
final class SeekBarProgressListenerAlt2 implements SeekBar.OnSeekBarChangeListener {
    final Audio52165 activity;
    
    SeekBarProgressListenerAlt2(final Audio52165 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Checking fromUser stops programmatic progress updates from being fed back as seeks.
        if (fromUser && activity.audioService != null) {
            if (activity.canSeek()) {
                activity.audioService.seekTo(progress);
            }
            Audio52165.setTimeText(activity, Audio52165.formatTime(progress));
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
