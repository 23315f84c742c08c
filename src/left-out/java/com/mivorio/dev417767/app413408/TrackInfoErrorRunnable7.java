/*
 * Closes the wait dialog and shows a long toast telling the user the track info could not be
 * fetched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

/**
 * Runnable to show track info error
 */
final class TrackInfoErrorRunnable7 implements Runnable {
    final Audio52156 activity;

    TrackInfoErrorRunnable7(Audio52156 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.removeDialog(3); // wait dialog

        // The activity serves as the Context for the toast.
        Toast t = Toast.makeText(activity, R.string.unable_to_get_track_info,
                Toast.LENGTH_LONG);

        t.show();
    }
}
