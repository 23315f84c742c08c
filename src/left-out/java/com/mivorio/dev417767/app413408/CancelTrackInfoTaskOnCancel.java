/*
 * Cancels the running track-info task when its dialog is cancelled, interrupting the worker,
 * calling two activity helpers and removing dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTrackInfoTaskOnCancel implements DialogInterface.OnCancelListener {

    final Audio57222 activity;

    CancelTrackInfoTaskOnCancel(Audio57222 audio){
        super();
        activity = audio;
    }

    public final void onCancel(DialogInterface dialog){
        // With no task, nothing happens and dialog 3 stays.
        if(activity.trackInfoTask != null) {
            activity.trackInfoTask.cancel(true);
            Audio57222.access$5100(activity);
            Audio57222.access$4400(activity);
            activity.removeDialog(3);
        }
    }
}
