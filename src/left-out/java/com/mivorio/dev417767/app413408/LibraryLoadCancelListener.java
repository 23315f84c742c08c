/*
 * On dialog cancel with a track info task present, cancels the task with interruption, calls two
 * activity helpers and removes dialog 3; with no task it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class LibraryLoadCancelListener implements DialogInterface.OnCancelListener
{
    final Audio57199 activity;

    LibraryLoadCancelListener(Audio57199 audio57199)
    {
        activity = audio57199;
    }

    public final void onCancel(DialogInterface dialog)
    {
        if(activity.trackInfoTask != null)
        {
            activity.trackInfoTask.cancel(true);
            Audio57199.access$5100(activity);
            Audio57199.access$4400(activity);
            activity.removeDialog(3);
        }
    }
}
