/*
 * Removes dialog 3 and shows a long toast saying the track info could not be fetched; the literal
 * 1 equals Toast.LENGTH_LONG.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorTask3 implements Runnable {

    TrackInfoErrorTask3(Audio57207 audio) {
        player = audio;
    }

    @Override
    public void run() {
        player.removeDialog(3);
        Toast.makeText(player, R.string.unable_to_get_track_info, 1).show();
    };
    final Audio57207 player;
}
