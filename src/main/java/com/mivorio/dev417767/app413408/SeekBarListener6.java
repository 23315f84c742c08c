/*
 * Seek bar listener for Audio52143. It applies user drags to the playback service and the time
 * label, and ignores programmatic updates.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener6 implements SeekBar.OnSeekBarChangeListener {

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set in code, as ProgressUpdater5 does, arrives with fromUser false and is
        // ignored, so it causes no seek back into the service.
        if (fromUser) {
            if (audio.audioService != null) {
                // The service seeks only when isPlaylistActive() is true, but the label follows
                // the thumb whenever a service exists.
                if (audio.isPlaylistActive()) {
                    audio.audioService.seekTo(progress);
                }
                audio.setCurrentTime(TimeFormatter.formatTime(progress));
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // No action
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // No action
    }

    SeekBarListener6(Audio52143 audio) {
        this.audio = audio;
    }

    final Audio52143 audio;
}
