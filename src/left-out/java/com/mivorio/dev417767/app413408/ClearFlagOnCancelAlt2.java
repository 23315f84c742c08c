/*
 * Resets the activity's infoDialogShown flag on dialog cancel, so the info dialog stops being
 * recorded as shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClearFlagOnCancelAlt2 implements DialogInterface.OnCancelListener {

    final Audio57223 activity;

    ClearFlagOnCancelAlt2(Audio57223 audio){
        super();
        activity = audio;
    }

    public final void onCancel(DialogInterface dialog){
        activity.infoDialogShown = false;
    }
}
