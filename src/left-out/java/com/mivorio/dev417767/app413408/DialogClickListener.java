/*
 * Clears the activity's dialogPending flag on any button click, whatever button index is passed.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
    final Audio52116 audioActivity;

    DialogClickListener(Audio52116 activity) {
        audioActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        audioActivity.dialogPending = false;
    }
}
