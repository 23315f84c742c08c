/*
 * Cancels the Audio52138 activity's running load task when the attached dialog is cancelled, then
 * resets loading state, clears the task and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class LoadingCancelListener implements DialogInterface.OnCancelListener
{
    final Audio52138 activity;

    LoadingCancelListener(Audio52138 audio)
    {
        activity=audio;
    }

    public final void onCancel(DialogInterface i)
    {
        // If no task is held, none of the cleanup runs.
        if (activity.loadTask!=null)
        {
            activity.loadTask.cancel(true);
            activity.resetLoadingState();
            activity.clearLoadTask();
            activity.removeDialog(3);
        }
    }
}
