/*
 * Turns user drags of the seek bar into playback seeks and time label updates, and ignores
 * progress changes made from code.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

/**
 * Implementation of OnSeekBarChangeListener
 */
final class ProgressSeekListener6 implements SeekBar.OnSeekBarChangeListener {
    final Audio52156 activity;

    ProgressSeekListener6(Audio52156 activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        // Programmatic setProgress calls arrive with fromUser false, so they never seek; nothing
        // happens without a bound service.
        if (fromUser && activity.audioService != null) {
            if (activity.canSeek()) {
                // Actually set the media player position, only if it's safe to seek
                activity.audioService.seekTo(progress);
            }

            // The label follows the drag even when canSeek refuses the seek.
            activity.updateTimeLabel(activity.formatTime(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
    }
}
