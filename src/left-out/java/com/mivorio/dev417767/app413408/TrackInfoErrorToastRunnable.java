package com.mivorio.dev417767.app413408;

import android.widget.Toast;

/**
 * Closes the loading dialog and reports that the track info could not be retrieved.
 *
 */
final class TrackInfoErrorToastRunnable implements Runnable {
    final Audio52155 activity;

    TrackInfoErrorToastRunnable(Audio52155 audio52155) {
        this.activity = audio52155;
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
