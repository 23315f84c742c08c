/*
 * Removes dialog 3 from the activity and shows a long toast saying track info could not be
 * obtained.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class Audio52301TrackInfoError implements Runnable {

    final Audio52301 activity;

    Audio52301TrackInfoError(Audio52301 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.removeDialog(3);

        Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }

}
