/*
 * Resets showingTrackInfo to false when the dialog it listens to is cancelled, as by the back key;
 * it dismisses nothing itself.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListener8 implements DialogInterface.OnCancelListener {
    final Audio52159 audio;

    DialogCancelListener8(Audio52159 audio) {
        this.audio = audio;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.audio.showingTrackInfo = false;
    }
}
