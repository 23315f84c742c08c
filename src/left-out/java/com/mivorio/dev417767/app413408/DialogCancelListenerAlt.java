/*
 * Clears the activity's showingTrackInfo flag when the dialog is cancelled, for example by the
 * back key.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListenerAlt implements DialogInterface.OnCancelListener {

    DialogCancelListenerAlt(Audio52131 a) {
        audio = a;
    }

    public final void onCancel(DialogInterface dialoginterface) {
        audio.showingTrackInfo = false;
    }

    final Audio52131 audio;
}
