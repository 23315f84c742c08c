/*
 * Turns user drags of the seek bar into seeks on the playback service and updates the time label
 * to match.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarChangeListener7 implements SeekBar.OnSeekBarChangeListener {
    final AudioScreen activity;

    SeekBarChangeListener7(AudioScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls come in with fromUser false and are ignored, so position
        // updates do not seek back into the track.
        if (fromUser && this.activity.audioService != null) {
            if (this.activity.canSeek()) {
                this.activity.audioService.seekTo(progress);
            }
            // The label follows the drag even when canSeek is false, though the playback position
            // does not move.
            AudioScreen.setTimeText(this.activity, AudioScreen.formatTime(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
