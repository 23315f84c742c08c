/*
 * Sends user drags on the seek bar to the audio service and updates the time label; changes made
 * by code, or made while no service is set, are ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekListener6 implements SeekBar.OnSeekBarChangeListener {

    SeekListener6(Audio57207 audio) {
        player = audio;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && player.service != null) {
            // The label follows the drag even when canSeek is false, so it can show a time the
            // service never moved to.
            if (player.canSeek()) {
                player.service.seekTo(progress);
            }
            Audio57207.access$5600(player, Audio57207.access$3000(progress));
        }
    };

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    };

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    };
    final Audio57207 player;
}
