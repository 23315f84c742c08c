/*
 * Removes dialog 3 and shows a toast saying the track info could not be fetched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorToastAlt implements Runnable {
    final Audio52332 owner;

    TrackInfoErrorToastAlt(Audio52332 audio52332) {
        super();
        owner = audio52332;
    }

    @Override
    public void run() {
        owner.removeDialog(3);
        // 1 is the value of Toast.LENGTH_LONG.
        Toast.makeText(owner, R.string.unable_to_get_track_info, 1).show();
    }
}
