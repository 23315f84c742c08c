/*
 * Handles user drags on the seek bar. It seeks the service only when the activity is playing its
 * current playlist, but it always updates the time label.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener12 implements SeekBar.OnSeekBarChangeListener {
    SeekBarListener12(Audio52296 audio) {
        activity = audio;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        // flag is true only for changes made by the user, so the timed progress updates do not
        // cause seeks.
        if(flag && activity.audioService != null) {
            if (activity.isPlayingCurrentPlaylist())
                activity.audioService.seekTo(i);
            Audio52296.access$5600(activity, Audio52296.access$3000(i));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
    }

    final Audio52296 activity;
}
