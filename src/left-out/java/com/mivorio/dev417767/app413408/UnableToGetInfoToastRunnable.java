/*
 * Removes dialog 3 and shows a long toast with the unable_to_get_track_info message; post it to
 * the UI thread, as Toast needs a Looper.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class UnableToGetInfoToastRunnable implements Runnable {
    final Audio52166 activity;

    UnableToGetInfoToastRunnable(Audio52166 audio52166) {
        activity = audio52166;
    }

    @Override // java.lang.Runnable
    public final void run() {
        activity.removeDialog(3);

        Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
