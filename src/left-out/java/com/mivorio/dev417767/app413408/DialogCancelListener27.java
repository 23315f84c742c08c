/*
 * Clears the activity's dialogOpen flag when the dialog is cancelled, so the activity stops
 * treating a dialog as shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListener27 implements DialogInterface.OnCancelListener {
    final Audio52082 activity;

    DialogCancelListener27(Audio52082 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.dialogOpen = false;
    }
}
