/*
 * Removes dialog 3 and shows a long toast saying track info could not be fetched. The 1 passed to
 * makeText equals Toast.LENGTH_LONG.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class StreamTrackInfoErrorRunnable2 implements Runnable {
    final Audio52083 activity;

    StreamTrackInfoErrorRunnable2(Audio52083 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, 1).show();
    }
}
