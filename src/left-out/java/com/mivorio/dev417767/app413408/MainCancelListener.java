/*
 * Clears Audio52299's infoDialogShowing flag whenever the dialog this listener is attached to is
 * cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class MainCancelListener implements DialogInterface.OnCancelListener {
    final Audio52299 activity;

    MainCancelListener(Audio52299 instance) {
        activity = instance;
    }

    public final void onCancel(DialogInterface dialoginterface) {
        activity.infoDialogShowing = false;
    }
}
