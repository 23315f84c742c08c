/*
 * Removes dialog 3 and shows a long toast saying that the track info could not be obtained.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable47 implements Runnable {

    final Audio52110 player;

    TrackInfoErrorRunnable47(Audio52110 playeractivity) {
        player = playeractivity;
    }

    public final void run() {
        player.removeDialog(3);
        Toast.makeText(player, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
