/*
 * Removes dialog 3 and shows a long toast with the unable_to_get_track_info message, for runs
 * after a track-info lookup fails.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class PlayerTrackInfoErrorRunnable implements Runnable {
    PlayerTrackInfoErrorRunnable(Audio52137 a) {
        activity = a;
    }

    @Override
    public final void run() {
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info,
                Toast.LENGTH_LONG).show();
    }

    final Audio52137 activity;
}
