/*
 * When the dialog it listens to is cancelled, stops the activity's task if one exists, then
 * refreshes the metadata, resets state and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Implements OnCancelListener to reset state on download cancel.
 */
final class Audio52301DownloadCancelListener implements DialogInterface.OnCancelListener {

    final Audio52301 activity;

    Audio52301DownloadCancelListener(Audio52301 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // With no task, a cancel does nothing at all, and dialog 3 stays.
        if (activity.task != null) {
            // Passing true lets AsyncTask interrupt the thread running the task.
            activity.task.cancel(true);
            activity.setMetadata();
            activity.resetState();
            activity.removeDialog(3);
        }
    }

}
