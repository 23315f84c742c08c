/*
 * Turns user drags on Audio52137's seek bar into seeks on the audio service and keeps the time
 * text in step with the thumb. Progress changes made in code, such as setProgress calls from the
 * progress updater, have fromUser false and are ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

// Seek bar listener
final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    PlayerSeekBarListener(Audio52137 a) {
        activity = a;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if ((fromUser) && (activity.audioService != null)) {
            // Seek only if seeking is allowed
            if (activity.canSeek()) {
                activity.audioService.seekTo(progress);
            }

            Audio52137.updateTimeText(activity, Audio52137.formatTime(progress));
        }
    }

    /**
     * Touch start and stop need no handling, because seeking already happens on every progress
     * change.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }

    final Audio52137 activity;
}
