/*
 * Handles cancellation of a dialog on an Audio57233 activity. If trackInfoTask is set, it cancels
 * it with interruption allowed, calls access$5100 and access$4400, and removes the managed dialog
 * with id 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio57233CancelTaskListener
    implements android.content.DialogInterface.OnCancelListener
{

    final Audio57233 activity;

    Audio57233CancelTaskListener(Audio57233 owner)
    {
        activity = owner;
    }

    public final void onCancel(DialogInterface dialog)
    {
        if(activity.trackInfoTask != null)
        {
            activity.trackInfoTask.cancel(true);
            Audio57233.access$5100(activity);
            Audio57233.access$4400(activity);
            activity.removeDialog(3);
        }
    }
}
