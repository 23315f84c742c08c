/*
 * Clears the activity's showingTrackInfo flag when the attached dialog is cancelled, such as by
 * the back key.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogDismissCancelListener implements DialogInterface.OnCancelListener {

    DialogDismissCancelListener(Audio52162 activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.showingTrackInfo = false;
    }

    private final Audio52162 activity;
}
