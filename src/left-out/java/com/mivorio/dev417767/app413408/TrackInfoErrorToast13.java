/*
 * Removes dialog 3 and shows a long toast reporting that track info could not be loaded.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorToast13 implements Runnable {
    final AudioScreen activity;

    TrackInfoErrorToast13(AudioScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.removeDialog(3);
        // 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.activity, R.string.unable_to_get_track_info, 1).show();
    }
}
