package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Simple dialog cancel listener that will cancel the current task.
 */
final class LocalTaskCancelListener implements DialogInterface.OnCancelListener
{
    final Audio52306 activity;

    LocalTaskCancelListener(Audio52306 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        // With no task running, cancelling the dialog leaves everything as it is, including the
        // progress dialog.
        if (activity.infoTask != null)
        {
            // The true argument lets a task that is already running be interrupted, not only one
            // still waiting.
            activity.infoTask.cancel(true);

            Audio52306.access$5100(activity);
            Audio52306.access$4400(activity);

            //  Hide the progress dialog
            activity.removeDialog(3);
        }
    }
}
