/*
 * Handles a cancel of Audio52141's loading dialog. If an info lookup task exists, it is cancelled,
 * access$5100 and access$4400 run, and dialog 3 is removed; with no task, the cancel has no
 * further effect.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class LoadingCancelListener2
    implements android.content.DialogInterface.OnCancelListener
{

    LoadingCancelListener2(Audio52141 audio52141)
    {
        activity = audio52141;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        if(activity.infoTask != null)
        {
            activity.infoTask.cancel(true);
            Audio52141.access$5100(activity);
            Audio52141.access$4400(activity);
            activity.removeDialog(3);
        }
    }

    final Audio52141 activity;
}
