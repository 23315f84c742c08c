/*
 * Clears Audio52150's trackInfoShowing flag when the dialog it listens to is cancelled, such as by
 * the back key.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
    final Audio52150 audio;

    CancelListener(Audio52150 audio) {
        this.audio = audio;
    }

    public final void onCancel(DialogInterface dialog) {
        audio.trackInfoShowing = false;
    }
}
