/*
 * Resets Audio52312's infoDialogShown flag when the dialog is cancelled; the info callbacks set
 * this flag just before they show dialog 2.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetLoadingOnCancel implements DialogInterface.OnCancelListener {
    final Audio52312 activity;

    ResetLoadingOnCancel(Audio52312 activity) {
        this.activity = activity;
    }

    public final void onCancel(DialogInterface dialog) {
        this.activity.infoDialogShown = false;
    }
}
