/*
 * Sets the activity's dialogActive flag back to false when the dialog this listener is attached to
 * is cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelDismissListener8 implements DialogInterface.OnCancelListener {

    final Audio52090 audio;

    CancelDismissListener8(Audio52090 audio52090) {
        audio = audio52090;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        audio.dialogActive = false;
    }
}
