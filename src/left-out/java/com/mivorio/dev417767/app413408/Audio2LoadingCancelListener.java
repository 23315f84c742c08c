/*
 * Handles a cancel of Audio52142's loading dialog (id 3). If an info lookup is pending, it cancels
 * infoTask, calls the activity's access$5100 and access$4400, and removes the dialog.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio2LoadingCancelListener implements DialogInterface.OnCancelListener {
    final Audio52142 activity;

    Audio2LoadingCancelListener(Audio52142 audio52142) {
        this.activity = audio52142;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        // With no infoTask, the cancel does nothing beyond the dialog's own dismissal.
        if (this.activity.infoTask != null) {
            this.activity.infoTask.cancel(true);
            Audio52142.access$5100(this.activity);
            Audio52142.access$4400(this.activity);
            this.activity.removeDialog(3);
        }
    }
}
