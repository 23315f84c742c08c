/*
 * Clears the activity's infoDialogShown flag when the dialog is cancelled, for example by the back
 * key or an outside touch.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissCancelListener9 implements DialogInterface.OnCancelListener {
    final Audio52107 activity;

    DismissCancelListener9(Audio52107 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.infoDialogShown = false;
    }
}
