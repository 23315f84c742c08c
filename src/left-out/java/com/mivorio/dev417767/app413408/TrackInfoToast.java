/*
 * Runnable for the player screen that removes dialog 3 and shows the unable_to_get_track_info
 * message as a long toast.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoToast implements Runnable {
    final AudioPlayerActivity activity;

    TrackInfoToast(AudioPlayerActivity audioActivity) {
        activity = audioActivity;
    }

    public final void run() {
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, 1).show();
    }
}
