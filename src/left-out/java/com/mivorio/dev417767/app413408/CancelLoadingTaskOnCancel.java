/*
 * When the dialog is cancelled, this stops the activity's load task, resets the display fields and
 * track details, and removes dialog 3; with no load task, nothing happens.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Cancel listener to cancel loading task.
 */
final class CancelLoadingTaskOnCancel implements DialogInterface.OnCancelListener {
    final Audio52164 activity;
    
    CancelLoadingTaskOnCancel(final Audio52164 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel(final DialogInterface dialog) {
        if (activity.loadTask != null) {
            activity.loadTask.cancel(true);
            Audio52164.resetDisplayFields(activity);
            Audio52164.clearTrackDetails(activity);
            activity.removeDialog(3);
        }
    }
}
