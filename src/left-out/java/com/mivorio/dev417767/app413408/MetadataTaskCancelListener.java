/*
 * Reacts to cancellation of the wait dialog by cancelling the pending metadata lookup, resetting
 * the info dialog and track info, and removing the wait dialog. If no task is set, it does
 * nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Implementation of DialogInterface.OnCancelListener
 */
final class MetadataTaskCancelListener implements DialogInterface.OnCancelListener {
    final Audio52156 activity;

    MetadataTaskCancelListener(Audio52156 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        if (activity.metadataTask != null) {
            activity.metadataTask.cancel(true);
            activity.prepareInfoDialog();
            activity.clearTrackInfo();
            activity.removeDialog(3); // wait dialog
        }
    }
}
