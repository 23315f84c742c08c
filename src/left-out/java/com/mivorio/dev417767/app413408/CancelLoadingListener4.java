/*
 * When the dialog it listens on is cancelled while a load task exists, it cancels that task with
 * interruption, refreshes the info dialog, clears the load state and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelLoadingListener4 implements DialogInterface.OnCancelListener {

    final Audio52110 player;

    CancelLoadingListener4(Audio52110 playeractivity) {
        player = playeractivity;
    }

    public final void onCancel(DialogInterface dialoginterface) {
        if (player.loadTask != null) {
            player.loadTask.cancel(true);
            Audio52110.refreshInfoDialog(player);
            Audio52110.clearLoadState(player);
            player.removeDialog(3);
        }
    }
}
