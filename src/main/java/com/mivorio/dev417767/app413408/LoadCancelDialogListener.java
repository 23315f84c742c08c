package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class LoadCancelDialogListener implements DialogInterface.OnCancelListener {

    /**
     * Cancels a pending load when dialog 3 is cancelled; without a pending task nothing happens.
     */
    LoadCancelDialogListener(Audio52162 activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        if (activity.pendingTask != null) {
            // Interrupts the running task before the task and the requested item are cleared.
            activity.pendingTask.cancel(true);
            activity.pendingTask = null;
            activity.pendingTrackItem = null;
            activity.removeDialog(3);
        }
    }

    private final Audio52162 activity;
}
