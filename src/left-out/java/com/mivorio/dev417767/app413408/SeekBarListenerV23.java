/*
 * Seeks the audio service when the user drags the seek bar, and updates the time label from the
 * new value. Changes made by code (fromUser false) are ignored, and so are drags while no service
 * is bound.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListenerV23 implements SeekBar.OnSeekBarChangeListener {
    final Audio52099 activity;

    SeekBarListenerV23(Audio52099 audio) {
        this.activity = audio;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        if (fromUser && this.activity.audioService != null) {
            // When canSeek is false the label still follows the drag, but the playback position
            // does not move.
            if (this.activity.canSeek()) {
                this.activity.audioService.seekTo(i);
            }
            Audio52099.access$5600(this.activity, Audio52099.access$3000(i));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
