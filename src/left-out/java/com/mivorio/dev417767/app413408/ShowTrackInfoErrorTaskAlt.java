/*
 * Removes dialog 3 and shows the unable_to_get_track_info string as a long toast (duration 1 is
 * Toast.LENGTH_LONG).
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class ShowTrackInfoErrorTaskAlt implements Runnable {

    ShowTrackInfoErrorTaskAlt(Audio52131 a) {
        audio = a;
    }

    public final void run() {
        audio.removeDialog(3);
        Toast.makeText(audio, R.string.unable_to_get_track_info, 1).show();
    }

    final Audio52131 audio;
}
