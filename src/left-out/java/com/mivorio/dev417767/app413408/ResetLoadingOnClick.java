/*
 * Resets Audio52312's infoDialogShown flag when a dialog button is clicked, whichever button it
 * is.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetLoadingOnClick implements DialogInterface.OnClickListener {
    final Audio52312 activity;

    ResetLoadingOnClick(Audio52312 activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.activity.infoDialogShown = false;
    }
}
