/*
 * Reacts to seek bar moves in an Audio52319. Only user-made changes count: they seek the audio
 * service when canSeek() allows it, then pass the position, converted by access$3000, to
 * access$5600.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class PlayerSeekBarListener5 implements android.widget.SeekBar.OnSeekBarChangeListener {

    final Audio52319 player;

    PlayerSeekBarListener5(Audio52319 audio) {
        player = audio;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        // Calls to setProgress from code arrive with fromUser false and are ignored, so progress
        // updates never turn into seeks.
        if (flag && player.audioService != null) {
            if (player.canSeek()) {
                player.audioService.seekTo(i);
            }
            // This runs whether or not canSeek() allowed the seek.
            Audio52319.access$5600(player, Audio52319.access$3000(i));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
    }

}
