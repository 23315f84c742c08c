/*
 * Seeks the service when the user drags the bar while this playlist plays, and updates the time
 * label on every user drag. Progress changes made by code are ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class PlayerSeekBarListener2 implements SeekBar.OnSeekBarChangeListener {
    final Audio52158 audio;

    PlayerSeekBarListener2(Audio52158 audio) {
        this.audio = audio;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && audio.audioService != null) {
            if (audio.isPlayingThisPlaylist()) {
                audio.audioService.seekTo(progress);
            }
            Audio52158.setCurrentTime(audio, Audio52158.formatTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
