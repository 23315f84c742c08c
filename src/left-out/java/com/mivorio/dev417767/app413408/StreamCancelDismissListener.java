/*
 * Sets the activity's dialogActive flag back to false when the dialog this listener is attached to
 * is cancelled, so the flag matches a closed dialog.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class StreamCancelDismissListener implements DialogInterface.OnCancelListener {

    final Audio52091 audio;

    StreamCancelDismissListener(Audio52091 audio52091) {
        audio = audio52091;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        audio.dialogActive = false;
    }
}
