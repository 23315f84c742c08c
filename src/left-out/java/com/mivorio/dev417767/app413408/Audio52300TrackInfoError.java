package com.mivorio.dev417767.app413408;

import android.widget.Toast;

/**
 * Implements Runnable to dismiss the progress dialog and tell the user that track info couldn't be loaded.
 */
final class Audio52300TrackInfoError implements Runnable {

    final Audio52300 activity;

    Audio52300TrackInfoError(Audio52300 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Dismisses dialog id 3, the progress dialog opened while track info loads, before the
        // error toast so the two never overlap.
        activity.removeDialog(3);

        Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
