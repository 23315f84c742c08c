/*
 * Turns seek bar drags into seeks on the audio service and updates the position label; touch start
 * and stop are ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener46 implements SeekBar.OnSeekBarChangeListener {
    final Audio52107 activity;

    SeekBarListener46(Audio52107 activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls arrive with fromUser false and are skipped, so the
        // progress updater does not trigger seeks. A drag to 30000 when seekable calls
        // seekTo(30000), and the label gets access$3000(30000) even when the item is not seekable.
        if (fromUser && this.activity.audioService != null) {
            if (this.activity.isSeekable()) {
                this.activity.audioService.seekTo(progress);
            }
            Audio52107.access$5600(this.activity, Audio52107.access$3000(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
