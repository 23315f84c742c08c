/*
 * Clears the Audio57227 dialogOpen flag when any button of a dialog is clicked, whichever index
 * arrives in which.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogClickListener18 implements DialogInterface.OnClickListener {
    final Audio57227 player;

    DialogClickListener18(Audio57227 audio57227){
        player = audio57227;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        player.dialogOpen = false;
    }
}
