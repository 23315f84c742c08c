/*
 * Turns user drags on the seek bar into seeks on the player service and updates the shown time.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener11 implements SeekBar.OnSeekBarChangeListener {

    SeekBarListener11(Audio52161 activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code arrives with fromUser false and is ignored, so updating the bar
        // never triggers a seek.
        if (fromUser && activity.audioService != null) {
            // The time label still changes when no playlist is playing and no seek is made.
            if (activity.isPlayingPlaylist())
                activity.audioService.seekTo(progress);
            activity.setCurrentTime(Audio52161.formatDuration(progress));
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private final Audio52161 activity;
}
