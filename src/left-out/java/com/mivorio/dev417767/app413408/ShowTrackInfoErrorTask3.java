/*
 * Removes dialog 3 and shows a long toast (duration 1) saying the track info could not be fetched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class ShowTrackInfoErrorTask3 implements Runnable {

    final Audio52317 activity;

    ShowTrackInfoErrorTask3(Audio52317 audio52317) {
        activity = audio52317;
    }

    @Override
    public final void run() {
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, 1).show();
    }
}
