/*
 * Clears the activity's dialogVisible flag when a dialog is cancelled, so the activity no longer
 * treats it as showing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlaylistCancelListener implements DialogInterface.OnCancelListener {
    final Audio52309 activity;

    PlaylistCancelListener(Audio52309 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.dialogVisible = false;
    }
}
