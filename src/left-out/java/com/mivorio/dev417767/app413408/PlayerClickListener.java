/*
 * Clears the activity's dialogVisible flag when a dialog button is clicked; the button id is
 * ignored, so every button has the same effect.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlayerClickListener implements DialogInterface.OnClickListener {
    final Audio52310 activity;

    PlayerClickListener(Audio52310 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        this.activity.dialogVisible = false;
    }
}
