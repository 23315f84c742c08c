/*
 * Stops an in-flight cache sync when the dialog is cancelled. It cancels the task with
 * interruption, stops the sync timer, then dismisses and removes dialog 3; with no task set,
 * nothing happens.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelTask implements DialogInterface.OnCancelListener {

        final Audio57195 player;

        DialogCancelTask(Audio57195 player) {
            this.player = player;
        }

        public final void onCancel(DialogInterface dialog) {

            if (player.cacheSyncTask != null) {
                player.cacheSyncTask.cancel(true);
                player.stopSyncTimer();
                player.dismissDialog();
                player.removeDialog(3);
            }
        }

}
