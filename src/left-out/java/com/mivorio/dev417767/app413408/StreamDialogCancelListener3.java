/*
 * Clears the activity's dialogOpen flag when the dialog is cancelled, so the activity stops
 * treating a dialog as shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class StreamDialogCancelListener3 implements DialogInterface.OnCancelListener {
    final Audio52083 activity;

    StreamDialogCancelListener3(Audio52083 activity2) {
        activity = activity2;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.dialogOpen = false;
    }
}
