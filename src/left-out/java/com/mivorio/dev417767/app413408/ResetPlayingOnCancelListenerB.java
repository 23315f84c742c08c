/*
 * Clears dialogShown on Audio52114 when the dialog this listener is attached to is cancelled;
 * nothing else changes.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetPlayingOnCancelListenerB implements DialogInterface.OnCancelListener {
    final Audio52114 audio;

    ResetPlayingOnCancelListenerB(Audio52114 audio) {
        this.audio = audio;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        audio.dialogShown = false;
    }
}
