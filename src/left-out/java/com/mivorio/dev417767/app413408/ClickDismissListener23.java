/*
 * Clears the activity's infoDialogShown flag when any button of the dialog is clicked, since the
 * button index is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClickDismissListener23 implements DialogInterface.OnClickListener {
    final Audio52109 activity;

    ClickDismissListener23(Audio52109 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.infoDialogShown = false;
    }
}
