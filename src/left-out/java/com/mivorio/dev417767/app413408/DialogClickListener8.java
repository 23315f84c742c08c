/*
 * Clears the activity's infoPending flag when any button on its dialog is clicked, whichever
 * button it is.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogClickListener8 implements DialogInterface.OnClickListener {
    final Audio52166 activity;

    DialogClickListener8(Audio52166 audio52166) {
        activity = audio52166;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.infoPending = false;
    }
}
