/*
 * Clears the activity's dialogShowing flag on any dialog button click. The which argument is
 * ignored, so every button has the same effect.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio52290DismissClickListener implements DialogInterface.OnClickListener {
    final Audio52290 audioActivity;

    Audio52290DismissClickListener(Audio52290 audioActivity) {
        this.audioActivity = audioActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        audioActivity.dialogShowing = false;
    }
}
