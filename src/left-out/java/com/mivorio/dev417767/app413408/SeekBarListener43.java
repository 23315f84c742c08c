/*
 * Seeks the playback service as the user drags the seek bar, and keeps the time text in step with
 * the thumb.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

class SeekBarListener43 implements SeekBar.OnSeekBarChangeListener {
    final Audio52096 activity;

    SeekBarListener43(Audio52096 activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code, where fromUser is false, is ignored, so programmatic updates
        // never cause a seek.
        if (fromUser && activity.audioService != null) {
            if (activity.isServiceReady()) {
                activity.audioService.seekTo(progress);
            }
            // The text is updated even when the service is not ready and no seek was made.
            Audio52096.setTimeText(activity, Audio52096.formatTime(progress));
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {}

    public void onStopTrackingTouch(SeekBar seekBar) {}
}
