/*
 * Responds only to drags made by the user while an audio service is present, and ignores
 * programmatic progress changes. The touch start and stop callbacks do nothing.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener38 implements SeekBar.OnSeekBarChangeListener {
    SeekBarListener38(final Audio52072 activity) {
        this.activity = activity;
    }

    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        if (fromUser && activity.audioService != null) {
            // Seeks the service only when isServicePlayingPlaylist holds; the time text follows
            // the drag either way.
            if (activity.isServicePlayingPlaylist()) {
                activity.audioService.seekTo(progress);
            }
            Audio52072.showCurrentTime(activity, Audio52072.formatTime(progress));
        }
    }

    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }

    private final Audio52072 activity;
}
