package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Simple dialog cancel listener that will cancel the current task.
 */
final class StreamTaskCancelListener implements DialogInterface.OnCancelListener
{
    final Audio52307 activity;

    StreamTaskCancelListener(Audio52307 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        // Without a running task the progress dialog stays open.
        if (activity.infoTask != null)
        {
            // May interrupt a task that is already running. Its callbacks must not then show the
            // dialog.
            activity.infoTask.cancel(true);

            Audio52307.access$5100(activity);
            Audio52307.access$4400(activity);

            //  Hide the progress dialog
            activity.removeDialog(3);
        }
    }
}
