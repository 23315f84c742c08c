/*
 * Clears the player's dialogOpen flag when a dialog button is clicked, whichever button the which
 * argument names.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogOkListener7 implements DialogInterface.OnClickListener {

    DialogOkListener7(Audio57207 audio) {
        player = audio;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        player.dialogOpen = false;
    };

    final Audio57207 player;
}
