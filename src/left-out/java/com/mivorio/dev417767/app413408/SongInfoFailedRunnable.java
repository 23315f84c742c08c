/*
 * Removes dialog 3 and shows a long toast saying that track info could not be obtained; nothing
 * else in the activity changes.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class SongInfoFailedRunnable implements Runnable {
    final Audio57230 activity;

    SongInfoFailedRunnable(Audio57230 audio) {
        activity = audio;
    }

    public final void run() {
        activity.removeDialog(3);
        Toast toast = Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG);
        toast.show();
    }
}
