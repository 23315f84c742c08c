/*
 * Closes dialog 3 on Audio57227 and shows a long toast saying that track info could not be
 * fetched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable31 implements Runnable {
    final Audio57227 player;

    TrackInfoErrorRunnable31(Audio57227 audio57227){
        player = audio57227;
    }

    @Override
    public final void run() {
        player.removeDialog(3);
        Toast.makeText(player, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
