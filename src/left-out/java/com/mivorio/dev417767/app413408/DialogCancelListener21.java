/*
 * Clears Audio57200's dialogShowing flag when a dialog is cancelled, so the activity stops
 * treating that dialog as open.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListener21 implements DialogInterface.OnCancelListener {
    final Audio57200 activity;

    DialogCancelListener21(Audio57200 audio57200) {
        this.activity = audio57200;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.dialogShowing = false;
    }
}
