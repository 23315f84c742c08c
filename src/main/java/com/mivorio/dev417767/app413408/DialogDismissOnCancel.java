/*
 * Clears showingTrackInfo when the track-info dialog is cancelled, so the activity no longer
 * treats it as open.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogDismissOnCancel implements DialogInterface.OnCancelListener {

    @Override
    public final void onCancel(DialogInterface dialog) {
        audio.showingTrackInfo = false;
    }

    DialogDismissOnCancel(Audio52143 audio) {
        this.audio = audio;
    }

    final Audio52143 audio;
}
