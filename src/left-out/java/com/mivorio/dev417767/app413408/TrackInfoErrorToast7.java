/*
 * Runnable that removes dialog 3 and shows the unable_to_get_track_info message as a toast; a
 * duration of 1 is Toast.LENGTH_LONG.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorToast7 implements Runnable {
    final AudioActivity            activity;

    TrackInfoErrorToast7(AudioActivity audioActivity) {
        activity = audioActivity;
    }

    public final void run() {
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, 1).show();
    }
}
