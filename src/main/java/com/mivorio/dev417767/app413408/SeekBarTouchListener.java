/*
 * Seeks the player service when the user drags the seek bar and shows the dragged time.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarTouchListener implements SeekBar.OnSeekBarChangeListener {

    SeekBarTouchListener(Audio52162 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code arrives with fromUser false and is ignored, so updates never
        // cause a seek. The label still changes when no playlist is playing.
        if (fromUser && activity.audioService != null) {
            if (activity.isPlayingPlaylist())
                activity.audioService.seekTo(progress);
            activity.setCurrentTime(TimeFormatter.formatTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private final Audio52162 activity;
}
