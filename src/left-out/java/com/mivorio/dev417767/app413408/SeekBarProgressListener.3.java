/*
 * Seeks the player only for user-made changes while a service is bound, and only if the activity
 * reports the audio as seekable. The time label shows the dragged progress even when seeking is
 * not possible. Changes where fromUser is false are ignored, and the touch start and stop
 * callbacks do nothing.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {

    final Audio57224 activity;

    SeekBarProgressListener(final Audio57224 activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        if (fromUser &&
                (this.activity.service != null)) {
            if (this.activity.isSeekable()) {
                this.activity.service.seekTo(progress);
            }
            Audio57224.access$5600(this.activity, Audio57224.access$3000(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
