/*
 * Clears Audio51643's dialogShowing flag when its dialog is cancelled, so that activity stops
 * treating the dialog as open.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class LiteCancelListener implements DialogInterface.OnCancelListener {
    final Audio51643 activity;

    LiteCancelListener(Audio51643 audio51643) {
        this.activity = audio51643;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.dialogShowing = false;
    }
}
