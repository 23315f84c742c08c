package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Cancels the running info lookup when its dialog is cancelled, then resets the dismiss callback,
 * hides the info fields and removes dialog 3.
 */
final class InfoDialogCancelListener implements DialogInterface.OnCancelListener {
    final Audio52295 audio;
    InfoDialogCancelListener(Audio52295 activity) { audio = activity; }

    public void onCancel(DialogInterface dialog) {
        // With no infoTask, cancelling does nothing.
        if(audio.infoTask != null) {
            audio.infoTask.cancel(true);
            audio.setDialogDismissCallback();
            audio.hideInfoDialogFields();
            audio.removeDialog(3);
        }
    }
}
