/*
 * Seeks playback in Audio52325 when the user drags the progress bar. Changes made from code have
 * fromUser false and are ignored, so tick updates cause no seek. The time label follows the thumb
 * even when isSeekAllowed refuses the seek.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class ProgressSeekListener7
implements SeekBar.OnSeekBarChangeListener {
    final Audio52325 activity;

    ProgressSeekListener7(Audio52325 activity) {
        this.activity = activity;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser || this.activity.playbackService == null) {
            return;
        }
        if (this.activity.isSeekAllowed()) {
            this.activity.playbackService.seekTo(progress);
        }
        Audio52325.setTimeText(this.activity, Audio52325.formatTime(progress));
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
