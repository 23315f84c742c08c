/*
 * Resets dialogShowing to false on any dialog button click. The which argument is not checked, so
 * every button behaves the same.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio52291DismissClickListener implements DialogInterface.OnClickListener {
    final Audio52291 audioActivity;

    Audio52291DismissClickListener(Audio52291 audioActivity) {
        this.audioActivity = audioActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        audioActivity.dialogShowing = false;
    }
}
