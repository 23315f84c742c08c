/*
 * When the dialog is cancelled, stops a pending track-info lookup for Audio52325. It cancels the
 * task with interruption allowed, resets the lookup fields, dismisses the loading dialog and
 * removes dialog 3. With no task it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelStopLoading
implements DialogInterface.OnCancelListener {
    final Audio52325 activity;

    DialogCancelStopLoading(Audio52325 activity) {
        this.activity = activity;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        if (this.activity.trackInfoTask != null) {
            this.activity.trackInfoTask.cancel(true);
            Audio52325.resetTrackInfoFields(this.activity);
            Audio52325.dismissLoadingDialog(this.activity);
            this.activity.removeDialog(3);
            return;
        }
    }
}
