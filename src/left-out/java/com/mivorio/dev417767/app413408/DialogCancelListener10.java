/*
 * Clears the activity's infoPending flag when its dialog is cancelled, for example with the back
 * key.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListener10 implements DialogInterface.OnCancelListener {
    final Audio52166 activity;

    DialogCancelListener10(Audio52166 audio52166) {
        activity = audio52166;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.infoPending = false;
    }
}
