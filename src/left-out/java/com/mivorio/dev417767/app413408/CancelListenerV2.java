/*
 * Clears Audio52151's trackInfoShowing flag when the dialog it listens to is cancelled, such as by
 * the back key.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelListenerV2 implements DialogInterface.OnCancelListener {
    final Audio52151 audio;

    CancelListenerV2(Audio52151 audio) {
        this.audio = audio;
    }

    public final void onCancel(DialogInterface dialog) {
        audio.trackInfoShowing = false;
    }
}
