/*
 * When the dialog is cancelled while a track info task exists, cancels that task with
 * interruption, runs two activity helpers and removes dialog 3. When no task exists, nothing
 * happens.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListenerV22 implements DialogInterface.OnCancelListener {
    final Audio52099 activity;

    CancelTaskListenerV22(Audio52099 audio) {
        this.activity = audio;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (this.activity.trackInfoTask != null) {
            this.activity.trackInfoTask.cancel(true);
            Audio52099.access$5100(this.activity);
            Audio52099.access$4400(this.activity);
            this.activity.removeDialog(3);
        }
    }
}
