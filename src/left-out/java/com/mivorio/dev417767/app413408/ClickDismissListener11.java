/*
 * Sets the activity's dialogActive flag back to false when any dialog button is clicked. The
 * button index is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClickDismissListener11 implements DialogInterface.OnClickListener {

    final Audio52090 audio;

    ClickDismissListener11(Audio52090 audio52090) {
        audio = audio52090;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        audio.dialogActive = false;
    }
}
