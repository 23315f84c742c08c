/*
 * Clears the activity's info-dialog-open flag when any dialog button is clicked; the button index
 * is ignored, so every button has the same effect.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Implementation of DialogInterface.OnClickListener
 */
final class DialogClickListener5 implements DialogInterface.OnClickListener {
    final Audio52156 activity;

    DialogClickListener5(Audio52156 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.infoDialogOpen = false;
    }
}
