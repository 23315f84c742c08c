/*
 * Handles seek bar changes on the player screen. Only user changes are acted on: they seek only
 * when canSeek allows it, while the time label follows the bar either way.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class PlayerSeekBarListener6 implements SeekBar.OnSeekBarChangeListener {
    final AudioPlayerActivity activity;

    PlayerSeekBarListener6(AudioPlayerActivity audioActivity) {
        activity = audioActivity;
    }

    public final void onProgressChanged(SeekBar seekBar, int p, boolean fromuser) {
        if (fromuser && activity.service != null) {
            if (activity.canSeek()) {
                activity.service.seekTo(p);
            }
            activity.setTimeLabel(AudioPlayerActivity.formatTime(p));
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

}
