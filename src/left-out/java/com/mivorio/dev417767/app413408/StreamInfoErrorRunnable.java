/*
 * Removes dialog 3 and shows a long toast saying the track info could not be fetched. It uses the
 * activity as the toast's context.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class StreamInfoErrorRunnable implements Runnable {

    final Audio52091 audio;

    StreamInfoErrorRunnable(Audio52091 audio52091) {
        audio = audio52091;
    }

    @Override
    public final void run() {
        audio.removeDialog(3);
        Toast.makeText(audio, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
