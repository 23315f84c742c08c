/*
 * When the dialog is cancelled and a load task exists, cancels the task with true, runs two
 * Audio52125 helpers and removes dialog 3. With no task it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListenerAlt
implements DialogInterface.OnCancelListener
{
CancelTaskListenerAlt(Audio52125 paramArg)
{
super();
activity = paramArg;
}

@Override
public final void onCancel(DialogInterface paramDialogInterface)
{
if (activity.loadTask != null)
{
activity.loadTask.cancel(true);
Audio52125.access$5100(activity);
Audio52125.access$4400(activity);
activity.removeDialog(3);
}
}
    final Audio52125 activity;
}
