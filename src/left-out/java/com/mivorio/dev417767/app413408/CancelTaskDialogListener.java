/*
 * On dialog cancel, asks cacheSyncTask to stop, allowing its thread to be interrupted, then calls
 * two activity helpers and removes dialog 3; if there is no task, nothing happens.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskDialogListener implements DialogInterface.OnCancelListener {
    final Audio52166 activity;

    CancelTaskDialogListener(Audio52166 audio52166) {
        activity = audio52166;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (activity.cacheSyncTask != null) {
            activity.cacheSyncTask.cancel(true);

            Audio52166.access$5100(activity);
            Audio52166.access$4400(activity);
            activity.removeDialog(3);
        }
    }
}
