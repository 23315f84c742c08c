package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Clears infoDialogOpen when any dialog button is clicked; the button index is ignored.
 */
final class DialogDismissListener implements DialogInterface.OnClickListener {
    final Audio52295 audio;
    DialogDismissListener(Audio52295 activity) { audio = activity; }

    public void onClick(DialogInterface dialogInterface, int which) {
        audio.infoDialogOpen = false;
    }
}
