/*
 * On cancel of the dialog, this cancels the activity's load task, clears the display fields and
 * track details, and removes dialog 3; if no load task exists it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Cancel listener to cancel loading task.
 */
final class CancelLoadingTaskOnCancelAlt implements DialogInterface.OnCancelListener {
    final Audio52165 activity;
    
    CancelLoadingTaskOnCancelAlt(final Audio52165 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel(final DialogInterface dialog) {
        if (activity.loadTask != null) {
            activity.loadTask.cancel(true);
            Audio52165.resetDisplayFields(activity);
            Audio52165.clearTrackDetails(activity);
            activity.removeDialog(3);
        }
    }
}
