/*
 * Runnable that removes the activity's dialog with id 3 and then shows a long toast with the
 * unable_to_get_track_info text.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class FailureToastTask implements Runnable {
    final Audio57234 activity;

    FailureToastTask(final Audio57234 activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
