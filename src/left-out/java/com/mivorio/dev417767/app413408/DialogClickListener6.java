/*
 * Resets showingTrackInfo to false when any button of its dialog is clicked, whatever the value of
 * which.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogClickListener6 implements DialogInterface.OnClickListener {
    final Audio52159 audio;

    DialogClickListener6(Audio52159 audio) {
        this.audio = audio;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.audio.showingTrackInfo = false;
    }
}
