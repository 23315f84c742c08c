/*
 * Removes dialog 3 and shows a long toast saying track info could not be fetched; 1 is
 * Toast.LENGTH_LONG.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class PlayerTrackErrorTask implements Runnable {
    final Audio52310 activity;

    PlayerTrackErrorTask(Audio52310 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.removeDialog(3);
        Toast.makeText(this.activity, R.string.unable_to_get_track_info, 1).show();
    }
}
