/*
 * Cancelling the dialog this listener is attached to clears the activity's showingTrackInfo flag;
 * nothing else changes.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetLoadingOnCancelListener implements DialogInterface.OnCancelListener {
    final Audio57228 activity;

    ResetLoadingOnCancelListener(Audio57228 audio) {
        activity = audio;
    }

    public final void onCancel(DialogInterface dialoginterface) {
        activity.showingTrackInfo = false;
    }
}
