/*
 * Clears the activity's dialogVisible flag when a dialog is cancelled, so the activity stops
 * treating it as shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlayerCancelListener implements DialogInterface.OnCancelListener {
    final Audio52310 activity;

    PlayerCancelListener(Audio52310 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.dialogVisible = false;
    }
}
