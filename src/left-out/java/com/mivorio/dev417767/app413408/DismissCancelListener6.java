/*
 * Clears the screen's info-dialog flag when the dialog is cancelled, for example with the back
 * key.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissCancelListener6 implements DialogInterface.OnCancelListener {
    final AudioScreen activity;

    DismissCancelListener6(AudioScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // With this and the click listener, the flag is cleared whether the dialog closes by a
        // button or by cancel.
        this.activity.infoDialogOpen = false;
    }
}
