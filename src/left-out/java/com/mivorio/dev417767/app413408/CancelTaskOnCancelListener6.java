/*
 * When the dialog is cancelled, this stops a running track-info task of Audio52092, clears and
 * resets its track-info state, and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskOnCancelListener6
    implements DialogInterface.OnCancelListener
{
    final Audio52092 activity;

    CancelTaskOnCancelListener6(Audio52092 activity)
    {
	this.activity = activity;
    }
    
    public final void onCancel(DialogInterface dialog)
    {
        // With no task, nothing happens and dialog 3 stays as it is.
        if (activity.trackInfoTask != null) {
            activity.trackInfoTask.cancel(true);
            Audio52092.clearTrackInfo(activity);
            Audio52092.resetTrackInfoState(activity);
            activity.removeDialog(3);
        }
    }
}
