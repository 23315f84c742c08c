/*
 * Clears Audio52299's infoDialogShowing flag when any button of the attached dialog is clicked;
 * the button index is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class MainClickListener implements DialogInterface.OnClickListener {
    final Audio52299 activity;

    MainClickListener(Audio52299 instance) {
        activity = instance;
    }

    public final void onClick(DialogInterface dialoginterface, int l) {
        activity.infoDialogShowing = false;
    }
}
