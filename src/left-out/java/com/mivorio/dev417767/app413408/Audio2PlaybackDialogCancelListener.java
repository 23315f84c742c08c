/*
 * Clears Audio52142's infoDialogShown flag when the info dialog is cancelled, so a back-key or
 * outside-touch dismissal is recorded the same way as the OK button.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio2PlaybackDialogCancelListener implements DialogInterface.OnCancelListener {
    final Audio52142 activity;

    Audio2PlaybackDialogCancelListener(Audio52142 audio52142) {
        this.activity = audio52142;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        this.activity.infoDialogShown = false;
    }
}
