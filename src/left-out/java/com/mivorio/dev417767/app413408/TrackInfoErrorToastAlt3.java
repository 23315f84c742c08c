/*
 * On the alternate screen, removes dialog 3 and shows a long toast that track info is unavailable.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorToastAlt3 implements Runnable {
    final AudioScreenAlt activity;

    TrackInfoErrorToastAlt3(AudioScreenAlt audioScreenAlt) {
        this.activity = audioScreenAlt;
    }

    @Override
    public final void run() {
        this.activity.removeDialog(3);
        // Duration 1 is the long toast length.
        Toast.makeText(this.activity, R.string.unable_to_get_track_info, 1).show();
    }
}
