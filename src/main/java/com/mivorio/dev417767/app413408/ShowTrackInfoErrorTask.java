/*
 * Removes dialog 3 and reports, in a long toast, that track info could not be fetched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class ShowTrackInfoErrorTask implements Runnable {

    ShowTrackInfoErrorTask(Audio52130 activity) {
        audio = activity;
    }

    public final void run() {
        audio.removeDialog(3);
        Toast.makeText(audio, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }

    final Audio52130 audio;
}
