/*
 * When a dialog is cancelled, cancels the activity's loadTask with interruption allowed, then
 * updates the dialog view, clears dialog state and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListener25 implements DialogInterface.OnCancelListener
{
    final Audio52089 activity;

    CancelTaskListener25(Audio52089 activity)
    {
        this.activity = activity;
    }




    @Override
    public void onCancel(final DialogInterface dialogInterface)
    {
        // With no loadTask nothing happens, and dialog 3 is not removed.
        if (activity.loadTask != null)
        {
            activity.loadTask.cancel(true);

            Audio52089.updateDialogView(activity);
            Audio52089.clearDialogState(activity);
            activity.removeDialog(3);
        }
    }
}
