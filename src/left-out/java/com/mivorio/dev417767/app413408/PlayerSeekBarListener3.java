/*
 * Turns user drags on the seek bar into player seeks and keeps the time text in step with the
 * thumb. Progress changes made from code arrive with fromUser false and are ignored, so
 * setProgress calls do not trigger a seek.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class PlayerSeekBarListener3 implements SeekBar.OnSeekBarChangeListener {
    final Audio52310 activity;

    PlayerSeekBarListener3(Audio52310 activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar widget, int progress, boolean fromUser) {
        if (fromUser && this.activity.playerService != null) {
            // With no active player only the text follows the thumb, and no seek is sent.
            if (this.activity.isPlayerActive()) {
                this.activity.playerService.seekTo(progress);
            }
            Audio52310.access$5600(this.activity, Audio52310.access$3000(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
