/*
 * When the dialog it is attached to is cancelled, interrupts the pending info task with
 * cancel(true), resets the info state through the activity's helpers and removes dialog 3. With no
 * pending task, nothing happens.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskOnCancelListener2
    implements android.content.DialogInterface.OnCancelListener
{

    CancelTaskOnCancelListener2(Audio52132 audio)
    {
        activity = audio;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        if(activity.pendingInfoTask != null)
        {
            activity.pendingInfoTask.cancel(true);
            Audio52132.prepareInfoDialog(activity);
            Audio52132.clearTrackInfo(activity);
            activity.removeDialog(3);
        }
    }

    final Audio52132 activity;
}
