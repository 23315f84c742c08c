/*
 * When any button on the alternate screen's info dialog is clicked, the screen records that the
 * dialog is closed.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogClickListenerAlt3 implements DialogInterface.OnClickListener {
    final AudioScreenAlt activity;

    DialogClickListenerAlt3(AudioScreenAlt audioScreenAlt) {
        this.activity = audioScreenAlt;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The value of which is not used, so any button clears the flag.
        this.activity.infoDialogOpen = false;
    }
}
