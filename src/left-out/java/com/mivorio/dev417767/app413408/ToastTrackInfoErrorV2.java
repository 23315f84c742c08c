/*
 * Drops dialog 3 of an Audio52151 and shows the unable_to_get_track_info message as a long toast.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class ToastTrackInfoErrorV2 implements Runnable {
    final Audio52151 audio;

    ToastTrackInfoErrorV2(Audio52151 audio) {
        this.audio = audio;
    }

    public final void run() {
        audio.removeDialog(3);
        Toast.makeText(audio, R.string.unable_to_get_track_info, 1).show();
    }
}
