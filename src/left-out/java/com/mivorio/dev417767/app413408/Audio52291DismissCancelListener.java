/*
 * Resets dialogShowing to false when a dialog is cancelled, such as by the back key, so the flag
 * tracks the closed dialog.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio52291DismissCancelListener implements DialogInterface.OnCancelListener {
    final Audio52291 audioActivity;

    Audio52291DismissCancelListener(Audio52291 audioActivity) {
        this.audioActivity = audioActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        audioActivity.dialogShowing = false;
    }
}
