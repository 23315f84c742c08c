package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Clears the activity's info dialog flag when a dialog button is clicked.
 *
 */
final class ResetOnClickListener implements DialogInterface.OnClickListener {
    final Audio52154 activity;

    ResetOnClickListener(Audio52154 audio52154) {
        this.activity = audio52154;
    }

    /**
     * Any button clears the flag, whichever button index is passed.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.showingInfo = false;
    }
}
