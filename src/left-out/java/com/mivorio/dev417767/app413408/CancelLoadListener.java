package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

// Cancels an in-progress track info / metadata lookup (and its dialog) if the user
// aborts the progress dialog.
final class CancelLoadListener implements DialogInterface.OnCancelListener {

    final Audio52129 activity;

    CancelLoadListener(Audio52129 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Nothing happens when no lookup task exists; cancel(true) may also interrupt the running
        // lookup.
        if (activity.infoTask != null) {
            activity.infoTask.cancel(true);
            Audio52129.prepareInfoDialog(activity);
            Audio52129.clearInfoState(activity);
            activity.removeDialog(3);
        }
    }
}
