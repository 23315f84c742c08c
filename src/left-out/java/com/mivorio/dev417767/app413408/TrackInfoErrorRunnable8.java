/*
 * Removes dialog 3 and shows a long toast saying track info could not be got. The literal 1 is
 * Toast.LENGTH_LONG.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable8 implements Runnable {

    TrackInfoErrorRunnable8(Audio52161 activity) {
        this.activity = activity;
    }

    public void run() {
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, 1).show();
    }

    private final Audio52161 activity;
}
