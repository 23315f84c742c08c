/*
 * Clears Audio52142's infoDialogShown flag when an info dialog button is clicked; the button index
 * is ignored, so any button counts as closing the dialog.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio2PlaybackDialogOkListener implements DialogInterface.OnClickListener {
    final Audio52142 activity;

    Audio2PlaybackDialogOkListener(Audio52142 audio52142) {
        this.activity = audio52142;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int whichButton) {
        this.activity.infoDialogShown = false;
    }
}
