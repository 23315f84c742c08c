/*
 * Removes the dialog with id 3, then shows a long toast reporting that track info could not be
 * loaded.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class Audio52158ErrorRunnable implements Runnable {
    final Audio52158 owner;

    Audio52158ErrorRunnable(Audio52158 context) {
        owner = context;
    }

    @Override
    public final void run() {
        owner.removeDialog(3);
        Toast.makeText(owner, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
