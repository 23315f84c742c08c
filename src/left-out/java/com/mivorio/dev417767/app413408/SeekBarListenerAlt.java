/*
 * Turns user drags of the seek bar into seeks on the audio service and updates the time label.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListenerAlt implements SeekBar.OnSeekBarChangeListener {

    SeekBarListenerAlt(Audio52131 a) {
        audio = a;
    }

    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        // Changes made by code (flag false) are skipped. The seek is made only when the service
        // plays this activity's playlist, but the label updates either way.
        if (flag && audio.audioService != null) {
            if (audio.isServicePlayingPlaylist())
                audio.audioService.seekTo(i);
            Audio52131.access$5600(audio, Audio52131.access$3000(i));
        }
    }

    public final void onStartTrackingTouch(SeekBar seekbar) { }

    public final void onStopTrackingTouch(SeekBar seekbar) {
        // Do nothing
    }

    final Audio52131 audio;
}
