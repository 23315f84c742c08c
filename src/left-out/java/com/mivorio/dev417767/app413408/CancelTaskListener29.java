/*
 * Cancels an in-flight trackInfoTask with cancel(true) when dialog 3 is dismissed by cancel, then
 * runs access$5100 and access$4400 and removes that dialog.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListener29 implements DialogInterface.OnCancelListener {
    final Audio52109 activity;

    CancelTaskListener29(Audio52109 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // With no task in progress the listener does nothing, and dialog 3 is not removed here.
        if (this.activity.trackInfoTask != null) {
            this.activity.trackInfoTask.cancel(true);
            Audio52109.access$5100(this.activity);
            Audio52109.access$4400(this.activity);
            this.activity.removeDialog(3);
        }
    }
}
