/*
 * Cancels the running cache status task when its dialog is cancelled, then resets the screen's
 * display and track info and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListener19 implements DialogInterface.OnCancelListener {
    final AudioScreen activity;

    CancelTaskListener19(AudioScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // If no task was ever started, cancelling the dialog does nothing, and dialog 3 is not
        // removed.
        if (this.activity.cacheStatusTask != null) {
            // Passing true lets the worker thread be interrupted as well as flagged.
            this.activity.cacheStatusTask.cancel(true);
            AudioScreen.resetDisplay(this.activity);
            AudioScreen.clearTrackInfo(this.activity);
            this.activity.removeDialog(3);
        }
    }
}
