/*
 * Seeks playback when the user drags the bar and ignores changes made in code. The time label
 * follows the drag even when canSeek is false and the position stays put. Touch start and stop
 * need no handling.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener9 implements SeekBar.OnSeekBarChangeListener {
    final Audio52149 audio;

    SeekBarListener9(Audio52149 a) {
        audio = a;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && (audio.playbackService != null)) {
            if (audio.canSeek()) {
                audio.playbackService.seekTo(progress);
            }
            audio.setPlayingStatus(Audio52149.formatTime(progress));
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {}

    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
