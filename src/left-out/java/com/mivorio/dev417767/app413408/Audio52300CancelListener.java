/*
 * Clears the activity's metadataShowing flag when the dialog this listener is attached to is
 * cancelled, so the activity stops treating that dialog as shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Implements OnCancelListener to reset state on metadata cancel.
 */
final class Audio52300CancelListener implements DialogInterface.OnCancelListener {

    final Audio52300 activity;

    Audio52300CancelListener(Audio52300 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.metadataShowing = false;
    }
}
