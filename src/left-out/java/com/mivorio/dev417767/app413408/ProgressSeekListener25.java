/*
 * Acts only on seek bar changes made by the user. It seeks the service when this playlist is
 * playing, and in every case passes access$3000 of the new progress to access$5600.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class ProgressSeekListener25 implements SeekBar.OnSeekBarChangeListener {
    final Audio57230 activity;

    ProgressSeekListener25(Audio57230 audio) {
        activity = audio;
    }

    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        // Calls to setProgress from code arrive with flag false and are ignored, so updating the
        // bar from code never causes a seek.
        if (flag && activity.audioService != null) {
            if (activity.isPlayingThisPlaylist()) {
                activity.audioService.seekTo(i);
            }
            Audio57230.access$5600(activity, Audio57230.access$3000(i));
        }
    }

    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    public final void onStopTrackingTouch(SeekBar seekbar) {
    }
}
