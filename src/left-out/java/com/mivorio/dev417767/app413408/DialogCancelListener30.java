/*
 * Clears the activity's metadataDialogShown flag when the dialog is cancelled, for example by the
 * back key.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

class DialogCancelListener30 implements DialogInterface.OnCancelListener {
    final Audio52096 activity;

    DialogCancelListener30(Audio52096 activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.metadataDialogShown = false;
    }
}
