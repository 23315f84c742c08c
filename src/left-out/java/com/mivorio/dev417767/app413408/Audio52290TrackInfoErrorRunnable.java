/*
 * Removes dialog 3 and shows a long toast saying track info is unavailable. The track fields and
 * dialogShowing are left unchanged.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class Audio52290TrackInfoErrorRunnable implements Runnable {
    final Audio52290 audioActivity;

    Audio52290TrackInfoErrorRunnable(Audio52290 audioActivity) {
        this.audioActivity = audioActivity;
    }

    @Override
    public final void run() {
        audioActivity.removeDialog(3);
        Toast.makeText(audioActivity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
