/*
 * Turns user drags of the seek bar into seeks on the activity's audio service and updates the
 * shown position text; progress changes not made by the user are ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

/**
 * Provides a listener for the player SeekBar.
 */
final class Audio52301SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final Audio52301 activity;

    Audio52301SeekBarListener(Audio52301 activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        // The label updates whenever the service is bound, but the seek itself happens only while
        // the activity is active.
        if (fromUser && activity.audioService != null) {
            if (activity.isActive()) {
                activity.audioService.seekTo(progress);
            }
            activity.setPosition(Audio52301.formatPosition(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

}
