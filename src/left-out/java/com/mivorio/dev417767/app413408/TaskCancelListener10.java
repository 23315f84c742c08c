/*
 * When a dialog is cancelled, cancels the owner's info task with interruption allowed, calls two
 * owner helpers and removes dialog 3. If there is no task, nothing happens.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class TaskCancelListener10 implements DialogInterface.OnCancelListener
{
    final Audio52106 owner;

    public final void onCancel(DialogInterface dialogInterface)
    {
        if(owner.infoTask != null)
        {
            owner.infoTask.cancel(true);
            Audio52106.access$5100(owner);
            Audio52106.access$4400(owner);
            owner.removeDialog(3);
        }
    }

    TaskCancelListener10(Audio52106 audio52106)
    {
        owner = audio52106;
    }
}
