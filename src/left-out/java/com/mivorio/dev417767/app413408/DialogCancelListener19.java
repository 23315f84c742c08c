/*
 * Clears the player's dialogVisible flag when the dialog is cancelled, so the player no longer
 * treats it as shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListener19 implements DialogInterface.OnCancelListener {

        final Audio57196 player;

        DialogCancelListener19(Audio57196 player) {
            this.player = player;
        }

        public final void onCancel(DialogInterface dialog) {

            player.dialogVisible = false;
        }

}
