/*
 * Handles cancellation of a dialog on an Audio57232 activity. If a track info task is set, it
 * cancels that task with interruption allowed, calls access$5100 and access$4400, and removes the
 * managed dialog with id 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio57232CancelTaskListener
    implements android.content.DialogInterface.OnCancelListener
{

    final Audio57232 activity;

    Audio57232CancelTaskListener(Audio57232 owner)
    {
        activity = owner;
    }

    public final void onCancel(DialogInterface dialog)
    {
        if(activity.trackInfoTask != null)
        {
            activity.trackInfoTask.cancel(true);
            Audio57232.access$5100(activity);
            Audio57232.access$4400(activity);
            activity.removeDialog(3);
        }
    }
}
