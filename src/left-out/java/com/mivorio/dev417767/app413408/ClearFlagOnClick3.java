/*
 * Clears the activity's infoDialogShown flag on any dialog button click, so the dialog is no
 * longer marked as showing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClearFlagOnClick3 implements DialogInterface.OnClickListener {

    final Audio57222 activity;

    ClearFlagOnClick3(Audio57222 audio){
        super();
        activity = audio;
    }

    public final void onClick(DialogInterface dialog, int which){
        activity.infoDialogShown = false;
    }
}
