/*
 * Any button click on the dialog it listens to clears Audio52150's trackInfoShowing flag; which
 * button was pressed is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClickDismissListener2 implements DialogInterface.OnClickListener {
    final Audio52150 audio;

    ClickDismissListener2(Audio52150 audio) {
        this.audio = audio;
    }

    public final void onClick(DialogInterface dialog, int which) {
        audio.trackInfoShowing = false;
    }
}
