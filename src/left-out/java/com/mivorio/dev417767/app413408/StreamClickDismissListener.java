/*
 * Sets the activity's dialogActive flag back to false when any button of the dialog is clicked.
 * The button index passed in is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class StreamClickDismissListener implements DialogInterface.OnClickListener {

    final Audio52091 audio;

    StreamClickDismissListener(Audio52091 audio52091) {
        audio = audio52091;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        audio.dialogActive = false;
    }
}
