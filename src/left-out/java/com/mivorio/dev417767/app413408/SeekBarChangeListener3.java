/*
 * Turns user drags on the seek bar into seeks on the activity's audio service and updates the time
 * text to the dragged position. Progress changes made by code carry fromUser false and are
 * ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarChangeListener3 implements SeekBar.OnSeekBarChangeListener {
    final Audio52166 activity;

    SeekBarChangeListener3(Audio52166 audio52166) {
        activity = audio52166;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && activity.audioService != null) {
            // When seeking is disabled the time text still follows the thumb, but playback does
            // not move.
            if (activity.isSeekEnabled()) {
                activity.audioService.seekTo(progress);
            }
            Audio52166.access$5600(activity, Audio52166.access$3000(progress));
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
