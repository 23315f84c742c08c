/*
 * Clears dialogShown on Audio52113 when the dialog this listener is attached to is cancelled;
 * nothing else changes.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetPlayingOnCancelListenerA implements DialogInterface.OnCancelListener {
    final Audio52113 audio;

    ResetPlayingOnCancelListenerA(Audio52113 audio) {
        this.audio = audio;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        audio.dialogShown = false;
    }
}
