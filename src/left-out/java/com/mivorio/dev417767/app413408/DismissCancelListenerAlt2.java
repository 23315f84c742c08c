/*
 * Clears the alternate screen's info-dialog flag when that dialog is cancelled instead of closed
 * by a button.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissCancelListenerAlt2 implements DialogInterface.OnCancelListener {
    final AudioScreenAlt activity;

    DismissCancelListenerAlt2(AudioScreenAlt audioScreenAlt) {
        this.activity = audioScreenAlt;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // This keeps the flag accurate for a cancel as well as for a button click.
        this.activity.infoDialogOpen = false;
    }
}
