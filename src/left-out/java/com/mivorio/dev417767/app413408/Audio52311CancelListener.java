/*
 * Clears Audio52311's infoDialogShowing flag when a dialog it is attached to is cancelled, for
 * example by the back key, so the flag follows the dialog.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio52311CancelListener implements DialogInterface.OnCancelListener {
    final Audio52311 audio;

    Audio52311CancelListener(Audio52311 x0) {
        audio = x0;
    }

    /**
     * @see android.content.DialogInterface.OnCancelListener#onCancel(DialogInterface)
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        audio.infoDialogShowing = false;
    }
}
