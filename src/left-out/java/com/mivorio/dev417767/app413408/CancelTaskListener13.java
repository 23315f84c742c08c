/*
 * When the dialog is cancelled, stops an Audio52319's trackInfoTask with interruption allowed,
 * runs two access helpers and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListener13 implements DialogInterface.OnCancelListener {

    final Audio52319 player;

    CancelTaskListener13(Audio52319 audio) {
        player = audio;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // With no task set, cancelling does nothing and dialog 3 stays.
        if (player.trackInfoTask != null) {
            player.trackInfoTask.cancel(true);
            Audio52319.access$5100(player);
            Audio52319.access$4400(player);
            player.removeDialog(3);
        }
    }

}
