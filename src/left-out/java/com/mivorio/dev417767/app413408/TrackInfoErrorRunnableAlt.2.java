/*
 * Closes dialog 3 and pops a long toast reporting that track info was unavailable.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnableAlt implements Runnable {
    final Audio52095 activity;

    TrackInfoErrorRunnableAlt(Audio52095 audio52095) {
        this.activity = audio52095;
    }

    @Override
    public final void run() {
        this.activity.removeDialog(3);
        Toast.makeText(this.activity, R.string.unable_to_get_track_info, 1).show();
    }
}
