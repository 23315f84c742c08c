/*
 * Clears the activity's info-dialog-open flag when the dialog is cancelled, for example by the
 * back key, so the activity no longer counts it as shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Implementation of DialogInterface.OnCancelListener
 */
final class DialogCancelListener7 implements DialogInterface.OnCancelListener {
    final Audio52156 activity;

    DialogCancelListener7(Audio52156 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        activity.infoDialogOpen = false;
    }
}
