/*
 * Seek bar listener that reacts only to user changes, seeking the audio service and updating the
 * activity's time text to the chosen position.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekListener7 implements SeekBar.OnSeekBarChangeListener {
    final Audio57234 activity;

    SeekListener7(final Audio57234 activity) {
        this.activity = activity;
    }

    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        if (fromUser) {
            if (activity.audioService != null) {
                // The time text is updated even when the service is not playing the activity's
                // playlist; in that case no seek happens.
                if (activity.isServicePlayingPlaylist()) {
                    activity.audioService.seekTo(progress);
                }
                Audio57234.access$5600(activity, Audio57234.access$3000(progress));
            }
        }
    }

    /**
     * Touch start and stop are ignored, so seeking follows each progress change during a drag.
     */
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
