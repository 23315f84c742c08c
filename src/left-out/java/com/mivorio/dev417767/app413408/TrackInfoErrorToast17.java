/*
 * Removes dialog 3 and shows a long toast with the unable_to_get_track_info string. No info fields
 * or flags change.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorToast17 implements Runnable {
    final Audio52098 activity;

    TrackInfoErrorToast17(Audio52098 audio) {
        this.activity = audio;
    }

    @Override
    public final void run() {
        this.activity.removeDialog(3);
        Toast.makeText(this.activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
