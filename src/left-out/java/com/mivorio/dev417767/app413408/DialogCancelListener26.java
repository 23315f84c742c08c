/*
 * Clears the Audio57227 dialogOpen flag when a dialog is cancelled, for example by the back key,
 * so the activity no longer counts it as shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListener26 implements DialogInterface.OnCancelListener {
    final Audio57227 player;

    DialogCancelListener26(Audio57227 audio57227){
        player = audio57227;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        player.dialogOpen = false;
    }
}
