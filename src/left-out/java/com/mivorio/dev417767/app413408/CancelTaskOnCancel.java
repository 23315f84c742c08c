/*
 * On dialog cancel, stops Audio52312's pending info task with cancel(true), unlocks the activity,
 * clears the task reference and removes dialog 3; with no task pending it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskOnCancel implements DialogInterface.OnCancelListener {
    final Audio52312 activity;

    CancelTaskOnCancel(Audio52312 activity) {
        this.activity = activity;
    }

    public final void onCancel(DialogInterface dialog) {
        if (this.activity.infoTask != null) {
            this.activity.infoTask.cancel(true);
            this.activity.unlock();
            this.activity.clearInfoTask();
            this.activity.removeDialog(3);
        }
    }
}
