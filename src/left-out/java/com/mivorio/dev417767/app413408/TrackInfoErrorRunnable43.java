/*
 * Removes dialog 3 and shows a long toast with the unable_to_get_track_info string.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

class TrackInfoErrorRunnable43 implements Runnable {
    final Audio52096 activity;

    TrackInfoErrorRunnable43(Audio52096 activity) {
        this.activity = activity;
    }

    public void run() {
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG)
                .show();
    }
}
