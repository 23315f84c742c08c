/*
 * Clears infoDialogOpen when the dialog is cancelled, for example by the back key.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListener12 implements DialogInterface.OnCancelListener {
    final Audio52295 audio;
    DialogCancelListener12(Audio52295 activity) { audio = activity; }

    public void onCancel(DialogInterface dialogInterface) {
        audio.infoDialogOpen = false;
    }
}
