package com.mivorio.dev417767.app413408;

import android.widget.Toast;

/**
 * Implements Runnable to dismiss the progress dialog and tell the user that track info couldn't be loaded.
 */
final class Audio51641TrackInfoError implements Runnable {

    final Audio51641 activity;

    Audio51641TrackInfoError(Audio51641 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Dialog id 3 is the loading dialog; it is removed first so the failure toast shows over
        // the player, not over the dialog.
        activity.removeDialog(3);

        Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
