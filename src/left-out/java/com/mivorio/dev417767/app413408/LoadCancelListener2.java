/*
 * When the attached dialog is cancelled while a task is pending, it cancels that task with
 * interruption, clears the busy state, ends the track info request and removes dialog 3. With no
 * pending task, a cancel does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class LoadCancelListener2 implements DialogInterface.OnCancelListener {

    LoadCancelListener2(Audio52161 activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        if (activity.pendingTask != null) {
            activity.pendingTask.cancel(true);
            activity.clearBusy();
            activity.finishTrackInfoRequest();
            activity.removeDialog(3);
        }
    }

    private final Audio52161 activity;
}
