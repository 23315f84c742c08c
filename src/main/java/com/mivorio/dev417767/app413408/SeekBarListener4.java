/*
 * Seeks the audio service when the user drags the seek bar, and shows the new time.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener4 implements SeekBar.OnSeekBarChangeListener {

    SeekBarListener4(Audio52130 activity) {
        audio = activity;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Skipping changes where fromUser is false keeps setProgress calls made by code from
        // seeking. The label updates even when no seek is made.
        if (fromUser && audio.audioService != null) {
            if (audio.isServicePlayingPlaylist())
                audio.audioService.seekTo(progress);
            audio.setCurrentTime(TimeFormatter.formatTime(progress));
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) { }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Do nothing
    }

    final Audio52130 audio;
}
