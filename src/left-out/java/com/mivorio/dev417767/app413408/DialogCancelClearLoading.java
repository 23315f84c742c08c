/*
 * Clears the dialogShown flag of Audio52325 when the dialog it listens to is cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelClearLoading
implements DialogInterface.OnCancelListener {
    final Audio52325 activity;

    DialogCancelClearLoading(Audio52325 activity) {
        this.activity = activity;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.dialogShown = false;
    }
}
