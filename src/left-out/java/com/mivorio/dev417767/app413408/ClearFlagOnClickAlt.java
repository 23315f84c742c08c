/*
 * Resets infoDialogShown whenever a dialog button is clicked, whichever button it is, so the
 * dialog no longer counts as shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClearFlagOnClickAlt implements DialogInterface.OnClickListener {

    final Audio57223 activity;

    ClearFlagOnClickAlt(Audio57223 audio){
        super();
        activity = audio;
    }

    public final void onClick(DialogInterface dialog, int which){
        activity.infoDialogShown = false;
    }
}
