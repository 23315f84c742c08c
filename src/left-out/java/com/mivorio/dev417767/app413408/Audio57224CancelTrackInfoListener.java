/*
 * When the dialog is cancelled, this stops a running track info task and removes dialog 3. Passing
 * true lets the task's thread be interrupted. If no task is set, cancelling does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio57224CancelTrackInfoListener implements DialogInterface.OnCancelListener {

    final Audio57224 activity;

    Audio57224CancelTrackInfoListener(final Audio57224 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        if (this.activity.trackInfoTask != null) {
            this.activity.trackInfoTask.cancel(true);
            Audio57224.access$5100(this.activity);
            Audio57224.access$4400(this.activity);
            this.activity.removeDialog(3);
        }
    }
}
