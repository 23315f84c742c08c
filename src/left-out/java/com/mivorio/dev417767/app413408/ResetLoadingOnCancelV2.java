/*
 * Resets Audio52313's infoDialogShown flag when the dialog is cancelled; the info callbacks set
 * this flag just before they show dialog 2.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetLoadingOnCancelV2 implements DialogInterface.OnCancelListener {
    final Audio52313 activity;

    ResetLoadingOnCancelV2(Audio52313 activity) {
        this.activity = activity;
    }

    public final void onCancel(DialogInterface dialog) {
        this.activity.infoDialogShown = false;
    }
}
