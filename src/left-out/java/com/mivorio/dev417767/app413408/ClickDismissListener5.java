/*
 * Clears the player's infoDialogShowing flag when any button of its dialog is clicked; which
 * button does not matter.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClickDismissListener5 implements DialogInterface.OnClickListener {

    final Audio52320 player;

    ClickDismissListener5(Audio52320 audio) {
        player = audio;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        player.infoDialogShowing = false;
    }

}
