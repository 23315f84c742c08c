/*
 * Seeks the playback service when the user drags the Audio57227 seek bar, and updates the time
 * label from the new progress.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener35 implements SeekBar.OnSeekBarChangeListener {
    final Audio57227 player;

    SeekBarListener35(Audio57227 audio57227){
        player = audio57227;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        // Progress set from code, as the progress updater does, arrives with fromUser false and is
        // ignored here.
        if (fromUser && player.service != null) {
            // The label still updates when canSeek is false, so it can show a time the service did
            // not jump to.
            if (player.canSeek())
                player.service.seekTo(progress);
            Audio57227.access$5600(player, Audio57227.access$3000(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
    }
}
