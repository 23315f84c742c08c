/*
 * Removes dialog 3 and shows a long toast saying the track info could not be fetched. It uses the
 * activity as the toast's context.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable40 implements Runnable {

    final Audio52090 audio;

    TrackInfoErrorRunnable40(Audio52090 audio52090) {
        audio = audio52090;
    }

    @Override
    public final void run() {
        audio.removeDialog(3);
        Toast.makeText(audio, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
