/*
 * Clears the activity's detailsShowing flag when the dialog is cancelled, so the flag matches what
 * is on screen.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio52163CancelListener implements DialogInterface.OnCancelListener {
    private final Audio52163 activity;

    Audio52163CancelListener(Audio52163 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.detailsShowing = false;
    }
}
