package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Cancelling the "getting track info" dialog stops the lookup, so its result never opens the
 * track info dialog.
 */
final class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final Audio52118 activity;

    ProgressCancelListener(Audio52118 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // No task means the lookup has already ended or been cancelled, so there is nothing to
        // stop.
        if (activity.trackInfoTask != null) {
            activity.trackInfoTask.cancel(true);
            activity.trackInfoTask = null;
            activity.pendingTrackInfoItem = null;
            // removeDialog drops the managed dialog, so a later showDialog builds it anew.
            activity.removeDialog(3);
        }
    }
}
