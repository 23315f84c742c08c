/*
 * Clears the dialogShown flag of Audio52326 when the dialog it listens to is cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelClearLoading2
implements DialogInterface.OnCancelListener {
    final Audio52326 activity;

    DialogCancelClearLoading2(Audio52326 activity) {
        this.activity = activity;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.dialogShown = false;
    }
}
