package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Cancelling the track info dialog clears the flag that it is showing.
 */
final class TrackInfoDismissListener implements DialogInterface.OnCancelListener {
    final Audio52118 activity;

    TrackInfoDismissListener(Audio52118 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // TrackInfoOkListener clears the same flag when the dialog is closed by its button.
        activity.showingTrackInfo = false;
    }
}
