/*
 * When the dialog is cancelled, stops any pending track-info task with interruption allowed, asks
 * the activity to update, and removes the progress dialog and dialog 3; with no task it does
 * nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskOnDismissListener
    implements android.content.DialogInterface.OnCancelListener
{

    public final void onCancel(DialogInterface dialog)
    {
        if(activity.trackInfoTask != null)
        {
            activity.trackInfoTask.cancel(true);
            activity.requestUpdate();
            activity.removeProgressDialog();
            activity.removeDialog(3);
        }
    }

    final Audio52147 activity;

    CancelTaskOnDismissListener(Audio52147 audio52147)
    {
        activity = audio52147;
    }
}
