/*
 * Clears Audio52137's dialogShowing flag when a dialog is cancelled. It plays the same role for
 * cancels that PlayerDialogClickListener plays for button clicks.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

// Dialog listener
final class PlayerDialogCancelListener implements DialogInterface.OnCancelListener {
    PlayerDialogCancelListener(Audio52137 a) {
        activity = a;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.dialogShowing = false;
    }

    final Audio52137 activity;
}
