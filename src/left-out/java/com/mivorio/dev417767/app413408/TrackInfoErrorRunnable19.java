/*
 * Removes dialog 3 and shows a long toast saying track info could not be got, with the owner as
 * Context; dialogShown is left unchanged.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable19 implements Runnable {

    final Audio52336 owner;

    TrackInfoErrorRunnable19(Audio52336 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.removeDialog(3);
        Toast.makeText(owner, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
