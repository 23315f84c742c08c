package com.mivorio.dev417767.app413408;

import android.widget.Toast;

/**
 * Removes dialog 3 and shows a long toast that track info could not be obtained, leaving every
 * track info field unchanged.
 */
final class TrackInfoErrorRunnable34 implements Runnable {
    TrackInfoErrorRunnable34(final Audio52072 activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }

    private final Audio52072 activity;
}
