package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

// Click handler that marks the track-info dialog as no longer shown.
final class ClickDismissListener implements DialogInterface.OnClickListener {

    final Audio52129 activity;

    ClickDismissListener(Audio52129 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Runs for any button, whatever the value of which.
        activity.showingTrackInfo = false;
    }
}
