/*
 * Seeks the service when the user moves the bar, but only if canSeek allows it. The time label is
 * updated even when seeking is refused. Calls from code, such as setProgress, are ignored because
 * fromUser is false.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener29 implements SeekBar.OnSeekBarChangeListener {

        final Audio57195 player;

        SeekBarListener29(Audio57195 player) {
            this.player = player;
        }

        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            if (fromUser && player.service != null) {
                if (player.canSeek()) {
                    player.service.seekTo(progress);
                }
                player.updateProgress(Audio57195.formatTime(progress));
            }
        }

        public final void onStartTrackingTouch(SeekBar seekBar) {

        }

        public final void onStopTrackingTouch(SeekBar seekBar) {

        }

}
