/*
 * Seeks the audio service when the user drags an Audio52151's seek bar, and updates its time
 * label.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListenerV2 implements SeekBar.OnSeekBarChangeListener {
    final Audio52151 audio;

    SeekBarListenerV2(Audio52151 audio) {
        this.audio = audio;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by code arrives with fromUser false and is ignored, so updating the bar
        // never seeks; the label still updates when canSeek refuses.
        if (fromUser && this.audio.audioService != null) {
            if (this.audio.canSeek()) {
                this.audio.audioService.seekTo(progress);
            }
            Audio52151.access$5600(audio, Audio52151.access$3000(progress));
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
