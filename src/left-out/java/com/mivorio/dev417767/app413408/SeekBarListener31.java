/*
 * Seeks the player when the user drags Audio57200's seek bar and updates the time label to match
 * the thumb. The touch start and stop callbacks do nothing.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener31 implements SeekBar.OnSeekBarChangeListener {
    final Audio57200 activity;

    SeekBarListener31(Audio57200 audio57200) {
        this.activity = audio57200;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set in code reports fromUser false, so updates from the progress updater never
        // cause a seek back.
        if (fromUser && this.activity.playerService != null) {
            if (this.activity.canSeek()) {
                this.activity.playerService.seekTo(progress);
            }
            // When canSeek is false, the label still follows the thumb even though playback does
            // not move.
            Audio57200.access$5600(this.activity, Audio57200.access$3000(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
