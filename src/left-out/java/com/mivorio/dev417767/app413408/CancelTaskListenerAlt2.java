/*
 * For the alternate audio screen, cancelling the dialog cancels the cache status task, resets the
 * display and track info, and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListenerAlt2 implements DialogInterface.OnCancelListener {
    final AudioScreenAlt activity;

    CancelTaskListenerAlt2(AudioScreenAlt audioScreenAlt) {
        this.activity = audioScreenAlt;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Nothing happens when no task exists, so dialog 3 stays until it is removed elsewhere.
        if (this.activity.cacheStatusTask != null) {
            this.activity.cacheStatusTask.cancel(true);
            AudioScreenAlt.resetDisplay(this.activity);
            AudioScreenAlt.clearTrackInfo(this.activity);
            this.activity.removeDialog(3);
        }
    }
}
