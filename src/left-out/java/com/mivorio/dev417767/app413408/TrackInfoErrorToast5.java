/*
 * Removes dialog 3 and shows a long toast saying track info could not be fetched; it neither
 * resets the request nor calls onTrackInfoFinished.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorToast5 implements Runnable {
    private final Audio52308 activity;

    TrackInfoErrorToast5(Audio52308 audio) {
        this.activity = audio;
    }

    public void run() {
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
