/*
 * Clears the activity's dialogShowing flag when a dialog is cancelled, for example by the back
 * key, so the flag matches the closed dialog.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio52290DismissCancelListener implements DialogInterface.OnCancelListener {
    final Audio52290 audioActivity;

    Audio52290DismissCancelListener(Audio52290 audioActivity) {
        this.audioActivity = audioActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        audioActivity.dialogShowing = false;
    }
}
