/*
 * When the dialog is cancelled while an infoTask exists, it interrupts that task, resets the
 * track-info request, runs onTrackInfoFinished and removes dialog 3. With no infoTask it does
 * nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelLoadListener3 implements DialogInterface.OnCancelListener {
    private final Audio52308 activity;

    CancelLoadListener3(Audio52308 audio) {
        this.activity = audio;
    }

    public void onCancel(DialogInterface dialog) {
        if(activity.infoTask != null) {
            activity.infoTask.cancel(true);
            activity.resetTrackInfoRequest();
            activity.onTrackInfoFinished();
            activity.removeDialog(3);
        }
    }
}
