/*
 * When the dialog is cancelled, cancels the activity's cache sync task, interrupting it if it is
 * running. It then resets the playback display, clears the loading state and removes dialog 3.
 * With no task, nothing happens.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

class TaskCancelListener9 implements DialogInterface.OnCancelListener {
    final Audio52096 activity;

    TaskCancelListener9(Audio52096 activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        if (activity.cacheSyncTask != null) {
            activity.cacheSyncTask.cancel(true);
            activity.resetPlaybackDisplay();
            activity.clearLoadingState();
            activity.removeDialog(3);
        }
    }
}
