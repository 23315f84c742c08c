/*
 * Clears the dialogShown flag of Audio52326 when any button of the dialog is clicked; the which
 * argument is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogClickClearLoading2
implements DialogInterface.OnClickListener {
    final Audio52326 activity;

    DialogClickClearLoading2(Audio52326 activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.dialogShown = false;
    }
}
