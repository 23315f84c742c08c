/*
 * When the dialog is cancelled, cancels Audio52137's pendingTask with interruption allowed, then
 * refreshes the dialog text, clears metadata and removes dialog 3. With no pending task, nothing
 * happens, not even the dialog removal.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlayerDialogCancelTaskListener implements DialogInterface.OnCancelListener {
    PlayerDialogCancelTaskListener(Audio52137 a) {
        activity = a;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (activity.pendingTask != null) {
            activity.pendingTask.cancel(true);
            Audio52137.updateDialogText(activity);
            Audio52137.clearMetadata(activity);
            activity.removeDialog(3);
        }
    }

    final Audio52137 activity;
}
