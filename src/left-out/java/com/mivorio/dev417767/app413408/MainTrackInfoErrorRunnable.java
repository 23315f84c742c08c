/*
 * Removes dialog 3 and shows a long toast saying track information could not be obtained.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class MainTrackInfoErrorRunnable implements Runnable {
    final Audio52299 activity;

    MainTrackInfoErrorRunnable(Audio52299 instance) {
        activity = instance;
    }

    public final void run() {
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
