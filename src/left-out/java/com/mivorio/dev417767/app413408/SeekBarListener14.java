/*
 * Turns user drags of the seek bar into seeks on the playback service when canSeek allows, and
 * updates the elapsed-time label either way.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener14 implements SeekBar.OnSeekBarChangeListener {
    private final Audio52308 activity;

    SeekBarListener14(Audio52308 audio) {
        this.activity = audio;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls arrive with fromUser false and are ignored, so they never
        // trigger seeks.
        if(fromUser && activity.audioService != null) {
            if (activity.canSeek()) {
                activity.audioService.seekTo(progress);
            }
            activity.setElapsedTime(Audio52308.formatTime(progress));
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) { }

    public void onStopTrackingTouch(SeekBar seekBar) { }
}
