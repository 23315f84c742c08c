/*
 * Runnable that removes progress dialog 3 and shows a long toast saying the track info could not
 * be fetched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorToast4 implements Runnable {

    @Override
    public final void run() {
        audio.removeDialog(3);
        Toast.makeText(audio,
                R.string.unable_to_get_track_info,
                Toast.LENGTH_LONG).show();
    }

    TrackInfoErrorToast4(Audio52143 audio) {
        this.audio = audio;
    }

    final Audio52143 audio;
}
