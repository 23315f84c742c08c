/*
 * Removes dialog 3 and shows a long toast saying track info could not be fetched, using Audio52113
 * as the context.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnableA implements Runnable {
    final Audio52113 audio;

    TrackInfoErrorRunnableA(Audio52113 audio) {
        this.audio = audio;
    }

    @Override
    public final void run() {
        audio.removeDialog(3);
        Toast toast = Toast.makeText(audio, R.string.unable_to_get_track_info, Toast.LENGTH_LONG);
        toast.show();
    }
}
