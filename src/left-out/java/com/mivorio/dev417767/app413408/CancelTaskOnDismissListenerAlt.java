/*
 * On dialog cancel, stops a pending track-info task with interruption allowed, requests an update,
 * and closes the progress dialog and dialog 3; with no task it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskOnDismissListenerAlt
    implements android.content.DialogInterface.OnCancelListener
{

    public final void onCancel(DialogInterface dialog)
    {
        if(activity.trackInfoTask != null)
        {
            activity.trackInfoTask.cancel(true);
            activity.requestUpdate();
            activity.removeProgressDialog();
            activity.removeDialog(3);
        }
    }

    final Audio52148 activity;

    CancelTaskOnDismissListenerAlt(Audio52148 audio52148)
    {
        activity = audio52148;
    }
}
