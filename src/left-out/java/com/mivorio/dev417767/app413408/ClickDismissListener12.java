/*
 * Clears the activity's infoDialogShown flag when any button of the dialog is clicked, since the
 * button index is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClickDismissListener12 implements DialogInterface.OnClickListener {
    final Audio52107 activity;

    ClickDismissListener12(Audio52107 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.infoDialogShown = false;
    }
}
