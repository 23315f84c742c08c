/*
 * Clears the player's dialogOpen flag when the attached dialog is cancelled, for example by the
 * back key.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListener22 implements DialogInterface.OnCancelListener {

    DialogCancelListener22(Audio57207 audio) {
        player = audio;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        player.dialogOpen = false;
    }
    final Audio57207 player;
}
