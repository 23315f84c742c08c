/*
 * Handles user drags on the seek bar; progress set by code arrives with fromUser false and is
 * ignored, so position updates do not trigger seeks.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SecondSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Audio52159 audio;

    SecondSeekBarListener(Audio52159 audio) {
        this.audio = audio;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && this.audio.audioService != null) {
            // The time label follows the drag even while another playlist plays, but the service
            // only seeks for this playlist.
            if (this.audio.isPlayingThisPlaylist()) {
                this.audio.audioService.seekTo(progress);
            }
            Audio52159.showCurrentTime(this.audio, Audio52159.formatTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
