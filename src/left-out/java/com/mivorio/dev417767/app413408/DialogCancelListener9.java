/*
 * Clears the activity's showingTrackInfo flag when the dialog this listener is attached to is
 * cancelled, for example by the back key.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListener9 implements DialogInterface.OnCancelListener {

    DialogCancelListener9(Audio52161 activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.showingTrackInfo = false;
    }

    private final Audio52161 activity;
}
