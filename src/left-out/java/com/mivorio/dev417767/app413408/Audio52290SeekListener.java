/*
 * Applies user drags of the seek bar. With a bound audio service, it seeks only while the activity
 * reports playing, and it updates the position label from the dragged value either way.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class Audio52290SeekListener implements SeekBar.OnSeekBarChangeListener {
    final Audio52290 audioActivity;

    Audio52290SeekListener(Audio52290 audioActivity) {
        this.audioActivity = audioActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignoring changes not made by the user keeps setProgress calls from the progress updater
        // from triggering seeks.
        if (fromUser) {
            if (audioActivity.audioService != null) {
                if (audioActivity.isPlaying()) {
                    audioActivity.audioService.seekTo(progress);
                }        
                audioActivity.setPositionText(Audio52290.formatTime(progress));
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
