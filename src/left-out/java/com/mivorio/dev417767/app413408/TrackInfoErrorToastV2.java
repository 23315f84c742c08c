/*
 * Removes Audio52313's dialog 3 and shows the unable_to_get_track_info message as a toast;
 * duration 1 is Toast.LENGTH_LONG.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorToastV2 implements Runnable {
    final Audio52313 activity;

    TrackInfoErrorToastV2(Audio52313 activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.removeDialog(3);
        Toast.makeText(this.activity, R.string.unable_to_get_track_info, 1).show();
    }
}
