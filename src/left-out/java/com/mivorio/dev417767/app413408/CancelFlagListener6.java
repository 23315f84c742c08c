/*
 * Clears the activity's infoShown flag whenever the dialog this listener is attached to is
 * cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelFlagListener6 implements android.content.DialogInterface.OnCancelListener {

    final Audio52317 activity;

    CancelFlagListener6(Audio52317 audio52317) {
        activity = audio52317;
    }

    @Override
    public final void onCancel(DialogInterface dialogintarface) {
        activity.infoShown = false;
    }
}
