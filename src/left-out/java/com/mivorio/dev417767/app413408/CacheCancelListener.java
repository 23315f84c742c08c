/*
 * When the dialog is cancelled, this cancels a running trackInfoTask with interruption, calls
 * access$5100 and access$4400, and removes dialog 3; with no task it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CacheCancelListener implements DialogInterface.OnCancelListener
{
    CacheCancelListener(Audio52296 audio)
    {
        activity = audio;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        if(activity.trackInfoTask != null) {
            activity.trackInfoTask.cancel(true);
            Audio52296.access$5100(activity);
            Audio52296.access$4400(activity);
            activity.removeDialog(3);
        }
    }

    final Audio52296 activity;
}
