/*
 * Removes dialog 3 and shows the unable_to_get_track_info string as a long toast. As a Runnable it
 * can be posted to the activity's thread.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class Audio52311TrackInfoErrorRunnable implements Runnable {
    final Audio52311 audio;

    Audio52311TrackInfoErrorRunnable(Audio52311 x0) {
        audio = x0;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        audio.removeDialog(3);

        // Tell the user the failure.
        Toast.makeText(audio, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
