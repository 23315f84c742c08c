/*
 * Clears showingTrackInfo on a click from any dialog button, ignoring which one, so the activity
 * treats the dialog as closed.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogDismissOnClick implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface unused, int which) {
        audio.showingTrackInfo = false;
    }

    DialogDismissOnClick(Audio52143 audio) {
        this.audio = audio;
    }

    final Audio52143 audio;
}
