/*
 * Only user-made changes (flag true) are handled, and only while a player service exists: the
 * service seeks to the new position when it is ready, and the time label is updated from the same
 * value either way.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class ProgressSeekListener16 implements SeekBar.OnSeekBarChangeListener {

    final Audio52110 player;

    ProgressSeekListener16(Audio52110 playeractivity) {
        player = playeractivity;
    }

    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        if (flag && player.playerService != null) {
            if (player.isServiceReady())
                player.playerService.seekTo(i);
            Audio52110.setTimeLabel(player, Audio52110.formatTime(i));
        }
    }

    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    public final void onStopTrackingTouch(SeekBar seekbar) {
    }
}
