/*
 * Clears the dialogShown flag of Audio52325 when any button of the dialog is clicked; the which
 * argument is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogClickClearLoading
implements DialogInterface.OnClickListener {
    final Audio52325 activity;

    DialogClickClearLoading(Audio52325 activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.dialogShown = false;
    }
}
