/*
 * Stops the running track-info task when its dialog is cancelled, interrupting it, running two
 * activity helpers and removing dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTrackInfoTaskOnCancelAlt implements DialogInterface.OnCancelListener {

    final Audio57223 activity;

    CancelTrackInfoTaskOnCancelAlt(Audio57223 audio){
        super();
        activity = audio;
    }

    public final void onCancel(DialogInterface dialog){
        // When no task exists the handler does nothing, leaving dialog 3 in place.
        if(activity.trackInfoTask != null) {
            activity.trackInfoTask.cancel(true);
            Audio57223.access$5100(activity);
            Audio57223.access$4400(activity);
            activity.removeDialog(3);
        }
    }
}
