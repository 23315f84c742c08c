/*
 * Marks the screen's info dialog as closed when any of its buttons is clicked.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogClickListener15 implements DialogInterface.OnClickListener {
    final AudioScreen activity;

    DialogClickListener15(AudioScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button index is ignored, so every button has the same effect.
        this.activity.infoDialogOpen = false;
    }
}
