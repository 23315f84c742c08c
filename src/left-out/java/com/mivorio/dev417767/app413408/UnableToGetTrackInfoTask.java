/*
 * Removes dialog 3 and shows a long toast saying the track info could not be obtained.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class UnableToGetTrackInfoTask implements Runnable {
    final Audio52116 audioActivity;

    UnableToGetTrackInfoTask(Audio52116 activity) {
        audioActivity = activity;
    }

    @Override
    public final void run() {
        audioActivity.removeDialog(3);
        Toast.makeText(audioActivity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
