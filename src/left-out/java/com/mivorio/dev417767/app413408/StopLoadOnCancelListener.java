/*
 * When the loading dialog is canceled, stops the running info task, stops the progress indicator,
 * clears the task and removes dialog 3; with no task, nothing happens.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Handles stopping the loading task if the loading dialog is canceled.
 *
 */
final class StopLoadOnCancelListener implements DialogInterface.OnCancelListener {
    final Audio52154 activity;

    StopLoadOnCancelListener(Audio52154 audio52154) {
        this.activity = audio52154;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (this.activity.infoTask != null) {
            // Passing true allows the task's thread to be interrupted if it is running; the
            // cleanup below follows whether or not the task had finished.
            this.activity.infoTask.cancel(true);
            Audio52154.stopInfoProgress(this.activity);
            Audio52154.clearInfoTask(this.activity);
            this.activity.removeDialog(3);
        }
    }
}
