/*
 * Clears the activity's infoDialogShowing flag when the dialog this listener is set on gets
 * cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelFlagListener5 implements DialogInterface.OnCancelListener {
    private final Audio52308 activity;

    CancelFlagListener5(Audio52308 audio) {
        this.activity = audio;
    }

    public void onCancel(DialogInterface arg0) {
        activity.infoDialogShowing = false;
    }
}
