/*
 * Cancelling the dialog this listener is attached to clears the activity's showingTrackInfo flag;
 * nothing else changes.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissResetListener implements DialogInterface.OnCancelListener {
    final Audio52068 activity;

    DismissResetListener(Audio52068 audio) {
        activity = audio;
    }

    public final void onCancel(DialogInterface dialoginterface) {
        activity.showingTrackInfo = false;
    }
}
