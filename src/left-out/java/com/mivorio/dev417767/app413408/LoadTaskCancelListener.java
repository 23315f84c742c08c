/*
 * When a dialog is cancelled while a load task exists, this listener cancels the task, resets the
 * dialog and metadata state, and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class LoadTaskCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        // With no load task, cancelling the dialog changes nothing here.
        if(activity.loadTask != null)
        {
            // Passing true allows the running task's thread to be interrupted.
            activity.loadTask.cancel(true);
            Audio52152.prepareDialog(activity);
            Audio52152.clearMetadata(activity);
            activity.removeDialog(3);
        }
    }

    final Audio52152 activity;

    LoadTaskCancelListener(Audio52152 paramAudio52152)
    {
        activity = paramAudio52152;
    }
}
