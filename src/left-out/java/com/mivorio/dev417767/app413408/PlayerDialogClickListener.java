package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Clears Audio52137's dialogShowing flag on any button click. The which argument is ignored, so
 * every button closes the same way.
 */
final class PlayerDialogClickListener implements DialogInterface.OnClickListener {
    PlayerDialogClickListener(Audio52137 a) {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.dialogShowing = false;
    }

    final Audio52137 activity;
}
