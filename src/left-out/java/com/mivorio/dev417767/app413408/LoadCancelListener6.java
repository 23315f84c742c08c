/*
 * When the dialog is cancelled and a track info task exists, cancels it with interruption, calls
 * two activity helpers and removes dialog 3; otherwise it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class LoadCancelListener6 implements DialogInterface.OnCancelListener
{
    final Audio57198 activity;

    LoadCancelListener6(Audio57198 audio57198)
    {
        activity = audio57198;
    }

    public final void onCancel(DialogInterface dialog)
    {
        if(activity.trackInfoTask != null)
        {
            activity.trackInfoTask.cancel(true);
            Audio57198.access$5100(activity);
            Audio57198.access$4400(activity);
            activity.removeDialog(3);
        }
    }
}
