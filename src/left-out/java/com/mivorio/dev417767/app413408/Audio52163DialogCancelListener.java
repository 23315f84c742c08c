/*
 * Runs when the dialog is cancelled. If an info task exists, it cancels that task with
 * interruption, calls access$5100 and access$4400, and removes dialog 3. With no task, the cancel
 * does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio52163DialogCancelListener implements DialogInterface.OnCancelListener {
    private final Audio52163 activity;
    Audio52163DialogCancelListener(Audio52163 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (activity.infoTask != null) {
            activity.infoTask.cancel(true);

            Audio52163.access$5100(activity);

            Audio52163.access$4400(activity);

            activity.removeDialog(3);
        }
    }
}
