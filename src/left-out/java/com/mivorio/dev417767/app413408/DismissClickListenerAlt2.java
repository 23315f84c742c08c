/*
 * Resets the player's dialogVisible flag on any dialog button click, regardless of the `which`
 * value.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissClickListenerAlt2 implements DialogInterface.OnClickListener {

        final Audio57196 player;

        DismissClickListenerAlt2(Audio57196 player) {
            this.player = player;
        }

        public final void onClick(DialogInterface dialog, int which) {

            player.dialogVisible = false;
        }

}
