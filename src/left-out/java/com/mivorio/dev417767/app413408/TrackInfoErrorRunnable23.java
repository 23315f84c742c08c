/*
 * Removes dialog 3 and shows a long toast saying track info could not be fetched; no new dialog is
 * opened.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable23 implements Runnable {

        final Audio57196 player;

        TrackInfoErrorRunnable23(Audio57196 player) {
            this.player = player;
        }

        public final void run() {
            player.removeDialog(3);
            Toast.makeText(player, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
        }

}
