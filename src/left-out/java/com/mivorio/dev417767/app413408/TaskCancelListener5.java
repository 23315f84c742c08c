/*
 * When the dialog is cancelled and a details task exists, cancels that task, runs the activity's
 * helpers and removes dialog 3. With no task, a cancel does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class TaskCancelListener5 implements DialogInterface.OnCancelListener {
    final Audio57210 activity;
    
    TaskCancelListener5(Audio57210 activity) {
        this.activity = activity;
    }
    
    public final void onCancel(DialogInterface dialog) {
        if(activity.detailsTask != null) {
            // Passing true allows the task's background thread to be interrupted, as well as
            // marking the task cancelled.
            activity.detailsTask.cancel(true);
            Audio57210.access$5100(activity);
            Audio57210.access$4400(activity);
            activity.removeDialog(3);
        }
    }
}
