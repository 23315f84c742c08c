/*
 * Closes dialog 3 and shows a toast saying track info could not be fetched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable5 implements Runnable {
    final Audio52149 audio;

    TrackInfoErrorRunnable5(Audio52149 a) {
        audio = a;
    }

    public final void run() {
        audio.removeDialog(3);
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(audio, R.string.unable_to_get_track_info, 1).show();
    }
}
