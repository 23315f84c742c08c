/*
 * Clears the activity's showingTrackInfo flag when any button of the attached dialog is clicked.
 * The which argument is not checked.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogDismissClickListener implements android.content.DialogInterface.OnClickListener {

    DialogDismissClickListener(Audio52162 activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.showingTrackInfo = false;
    }

    private final Audio52162 activity;
}
