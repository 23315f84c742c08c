/*
 * Clears infoDialogShowing on any button click of the dialog, whichever button was pressed;
 * cancelling is handled by a separate listener.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissFlagClickListener7 implements DialogInterface.OnClickListener {

    final Audio52110 player;

    DismissFlagClickListener7(Audio52110 playeractivity) {
        player = playeractivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        player.infoDialogShowing = false;
    }
}
