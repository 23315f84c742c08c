/*
 * Handles the cancelling of a dialog on Audio57227 by cancelling the running cache task with
 * interruption, calling two activity helpers and removing dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListener20 implements DialogInterface.OnCancelListener {
    final Audio57227 player;

    CancelTaskListener20(Audio57227 audio57227){
        player = audio57227;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // When no cache task exists the cancel does nothing here, and dialog 3 is not removed.
        if (player.cacheTask != null) {
            player.cacheTask.cancel(true);
            Audio57227.access$5100(player);
            Audio57227.access$4400(player);
            player.removeDialog(3);
        }
    }
}
