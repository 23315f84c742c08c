/*
 * Clears Audio52311's infoDialogShowing flag when any button of the dialog it is attached to is
 * clicked, whatever the which value.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio52311DialogClickListener implements DialogInterface.OnClickListener {
    final Audio52311 audio;

    Audio52311DialogClickListener(Audio52311 x0) {
        audio = x0;
    }

    /**
     * @see android.content.DialogInterface.OnClickListener#onClick(DialogInterface, int)
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        audio.infoDialogShowing = false;
    }
}
