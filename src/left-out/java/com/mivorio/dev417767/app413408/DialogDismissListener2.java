/*
 * Button click handler that clears the activity's infoDialogVisible flag, so the activity stops
 * treating that dialog as shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogDismissListener2 implements DialogInterface.OnClickListener {
    final AudioActivity activity;

    DialogDismissListener2(AudioActivity audioActivity) {
        activity = audioActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.infoDialogVisible = false;
    }

}
