/*
 * Clears the activity's showingTrackInfo flag when the attached dialog is cancelled, so the flag
 * no longer reports the dialog as shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListener13 implements DialogInterface.OnCancelListener {
    DialogCancelListener13(Audio52296 audio) {
        activity = audio;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        activity.showingTrackInfo = false;
    }

    final Audio52296 activity;
}
