package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

// Seek bar handler: on a user drag, forwards the new position to the audio service
// (only if this playlist is the one playing) and updates the time readout.
final class SeekBarListener3 implements SeekBar.OnSeekBarChangeListener {

    final Audio52129 activity;

    SeekBarListener3(Audio52129 activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes from code, such as the progress updater, are ignored so that they do not seek
        // back into the service.
        if (fromUser && activity.audioService != null) {
            // The readout follows the drag even when this playlist is not playing, but the service
            // is only seeked when it is.
            if (activity.isServicePlayingPlaylist()) {
                activity.audioService.seekTo(progress);
            }
            Audio52129.setCurrentTime(activity, Audio52129.formatTime(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
