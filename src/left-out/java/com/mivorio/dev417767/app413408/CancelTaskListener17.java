/*
 * When the dialog is cancelled while a cache sync task exists, cancels that task with
 * interruption, makes two activity calls and removes dialog 3. With no task it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListener17 implements DialogInterface.OnCancelListener {

    CancelTaskListener17(Audio57207 audio) {
        player = audio;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (player.cacheSyncTask != null) {
            player.cacheSyncTask.cancel(true);
            Audio57207.access$5100(player);
            Audio57207.access$4400(player);
            player.removeDialog(3);
        }
    };

    final Audio57207 player;
}
