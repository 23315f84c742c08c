package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

// Marks the track-info dialog as no longer shown when it is cancelled.
final class CancelDismissListener implements DialogInterface.OnCancelListener {

    final Audio52129 activity;

    CancelDismissListener(Audio52129 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Cancelling the dialog must clear the flag just as the button does, or the dialog state
        // would still count as shown.
        activity.showingTrackInfo = false;
    }
}
