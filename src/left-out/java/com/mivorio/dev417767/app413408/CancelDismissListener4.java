/*
 * Clears the player's infoDialogShowing flag when the dialog it is attached to is cancelled, for
 * example with the back key.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelDismissListener4 implements DialogInterface.OnCancelListener {

    final Audio52320 player;

    CancelDismissListener4(Audio52320 audio) {
        player = audio;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        player.infoDialogShowing = false;
    }

}
