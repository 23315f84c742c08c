/*
 * Handles seek bar changes made by the user. When a service exists, it seeks the service if the
 * activity allows seeking and updates the time label. Changes that did not come from the user,
 * such as setProgress calls from the progress updater, are ignored, so they never cause a seek.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
    final Audio52082 activity;

    SeekChangeListener(Audio52082 activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && activity.audioService != null) {
            if (activity.canSeek()) {
                activity.audioService.seekTo(progress);
            }
            // The label follows the thumb even when seeking is not allowed.
            Audio52082.setTimeLabel(activity, Audio52082.formatTime(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
