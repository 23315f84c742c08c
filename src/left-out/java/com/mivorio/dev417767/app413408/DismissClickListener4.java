/*
 * Clears the player's dialogVisible flag whenever a dialog button is clicked, whichever button
 * `which` identifies.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissClickListener4 implements DialogInterface.OnClickListener {

        final Audio57195 player;

        DismissClickListener4(Audio57195 player) {
            this.player = player;
        }

        public final void onClick(DialogInterface dialog, int which) {

            player.dialogVisible = false;
        }

}
