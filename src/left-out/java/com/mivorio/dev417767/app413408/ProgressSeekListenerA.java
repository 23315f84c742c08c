/*
 * Lets the user scrub playback on Audio52113. A drag seeks the service when seeking is allowed,
 * and the time label follows the thumb either way.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class ProgressSeekListenerA implements SeekBar.OnSeekBarChangeListener {
    final Audio52113 audio;

    ProgressSeekListenerA(Audio52113 audio) {
        this.audio = audio;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic progress changes, and drags while no service is bound, are ignored.
        if (fromUser && audio.audioService != null) {
            if (audio.canSeek()) {
                audio.audioService.seekTo(progress);
            }
            audio.setTrackTime(Audio52113.getTimeString(progress));
        }
    }
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
