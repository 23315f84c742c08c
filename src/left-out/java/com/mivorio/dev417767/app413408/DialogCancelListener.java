/*
 * Clears the activity's dialogPending flag when a dialog it listens to is cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListener implements android.content.DialogInterface.OnCancelListener {
    final Audio52116 audioActivity;

    DialogCancelListener(Audio52116 activity) {
        audioActivity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        audioActivity.dialogPending = false;
    }
}
