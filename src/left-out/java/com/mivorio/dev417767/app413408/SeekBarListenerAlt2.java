/*
 * Turns user drags of an Audio51641 seek bar into seeks when canSeek allows, and updates the
 * elapsed-time label either way.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListenerAlt2 implements SeekBar.OnSeekBarChangeListener {
    private final Audio51641 activity;

    SeekBarListenerAlt2(Audio51641 audio) {
        this.activity = audio;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls arrive with fromUser false and are ignored, so they never
        // trigger seeks.
        if(fromUser && activity.audioService != null) {
            if (activity.canSeek()) {
                activity.audioService.seekTo(progress);
            }
            activity.setElapsedTime(Audio51641.formatTime(progress));
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) { }

    public void onStopTrackingTouch(SeekBar seekBar) { }
}
