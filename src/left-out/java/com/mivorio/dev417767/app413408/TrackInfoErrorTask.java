/*
 * Removes dialog 3 of Audio52325 and shows a long toast saying track info could not be fetched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorTask
implements Runnable {
    final Audio52325 activity;

    TrackInfoErrorTask(Audio52325 activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.removeDialog(3);
        Toast.makeText(this.activity, R.string.unable_to_get_track_info, 1).show();
    }
}
