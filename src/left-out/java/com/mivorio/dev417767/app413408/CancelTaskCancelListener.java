/*
 * When the dialog is cancelled and an info lookup exists, it cancels activity.infoTask, resets the
 * info layout and fields, and removes dialog 3. With no infoTask, nothing happens.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskCancelListener implements DialogInterface.OnCancelListener {
    final Audio52333 activity;

    CancelTaskCancelListener(Audio52333 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        if (activity.infoTask != null)
        {
            activity.infoTask.cancel(true);
            Audio52333.refreshInfoLayout(activity);
            Audio52333.clearInfo(activity);
            activity.removeDialog(3);
        }
    }
}
