/*
 * Clears the activity's infoDialogShowing flag when the dialog is cancelled, so a dismissal
 * without a button click is also recorded.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissFlagCancelListener7 implements DialogInterface.OnCancelListener {

    final Audio52110 player;

    DismissFlagCancelListener7(Audio52110 playeractivity) {
        player = playeractivity;
    }

    public final void onCancel(DialogInterface dialoginterface) {
        player.infoDialogShowing = false;
    }
}
