/*
 * Clears the activity's infoDialogShown flag when the info dialog is cancelled, so it is no longer
 * marked as showing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClearFlagOnCancel2 implements DialogInterface.OnCancelListener {

    final Audio57222 activity;

    ClearFlagOnCancel2(Audio57222 audio){
        super();
        activity = audio;
    }

    public final void onCancel(DialogInterface dialog){
        activity.infoDialogShown = false;
    }
}
