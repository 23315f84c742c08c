package com.mivorio.dev417767.app413408;

import android.widget.Toast;

/**
 * Closes the loading dialog and reports that the track info could not be retrieved.
 *
 */
final class TrackInfoErrorRunnable6 implements Runnable {
    final Audio52154 activity;

    TrackInfoErrorRunnable6(Audio52154 audio52154) {
        this.activity = audio52154;
    }

    /**
     * Closes the loading dialog and shows a long toast saying the track info could not be fetched.
     */
    @Override
    public final void run() {
        this.activity.removeDialog(3);
        Toast.makeText(this.activity, R.string.unable_to_get_track_info, 1).show();
    }
}
