/*
 * Turns user drags of Audio52313's seek bar into seeks on the bound audio service. Progress set by
 * code (fromUser false) is ignored, as are touch start and stop.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListenerV22 implements SeekBar.OnSeekBarChangeListener {
    final Audio52313 activity;

    SeekBarListenerV22(Audio52313 activity) {
        this.activity = activity;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && this.activity.audioService != null) {
            // The time text follows the thumb even when canSeek() refuses the seek, so it can
            // differ from the real position.
            if (this.activity.canSeek()) {
                this.activity.audioService.seekTo(progress);
            }
            this.activity.setTimeText(Audio52313.formatTime(progress));
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
