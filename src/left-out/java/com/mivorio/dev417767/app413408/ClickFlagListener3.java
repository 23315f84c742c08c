/*
 * Clears the activity's dialogVisible flag on any button click; which button was pressed is
 * ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClickFlagListener3 implements DialogInterface.OnClickListener {
    final Audio52149 audio;

    ClickFlagListener3(Audio52149 a) {
        audio = a;
    }

    public final void onClick(DialogInterface dialog, int which) {
        audio.dialogVisible = false;
    }
}
