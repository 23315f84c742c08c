/*
 * Removes dialog 3 and shows a long toast saying track info could not be got.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoFailureRunnable implements Runnable {

    TrackInfoFailureRunnable(Audio52162 activity) {
        this.activity = activity;
    }

    public void run() {
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }

    private final Audio52162 activity;
}
