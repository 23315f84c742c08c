/*
 * Seeks the player when the user drags the seek bar and updates the time label to match; the touch
 * start and stop callbacks do nothing.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener24 implements SeekBar.OnSeekBarChangeListener {

    final Audio52336 owner;

    SeekBarListener24(Audio52336 owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser filters out setProgress calls made by code, such as the progress updater, so
        // those do not trigger a seek.
        if (fromUser && owner.playerService != null) {
            if (owner.canSeek()) {
                owner.playerService.seekTo(progress);
            }
            // The label follows the thumb even when canSeek() refuses the seek.
            Audio52336.access$5600(owner, Audio52336.access$3000(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
