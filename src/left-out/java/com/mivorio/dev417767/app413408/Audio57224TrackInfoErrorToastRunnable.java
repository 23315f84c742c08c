/*
 * Removes dialog 3 and shows a long toast with the unable_to_get_track_info string. No other
 * activity state is touched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class Audio57224TrackInfoErrorToastRunnable implements Runnable {

    final Audio57224 activity;

    Audio57224TrackInfoErrorToastRunnable(final Audio57224 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.removeDialog(3);

        Toast.makeText(this.activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
