/*
 * Clears dialogShown on Audio52114 when a button of the attached dialog is clicked, whichever
 * button it is.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetPlayingOnClickListenerB implements DialogInterface.OnClickListener {
    final Audio52114 audio;

    ResetPlayingOnClickListenerB(Audio52114 audio) {
        this.audio = audio;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        audio.dialogShown = false;
    }
}
