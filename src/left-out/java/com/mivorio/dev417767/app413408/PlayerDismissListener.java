/*
 * Button click handler for the player screen that clears infoDialogVisible, keeping the activity's
 * flag in step with the dialog closing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlayerDismissListener implements DialogInterface.OnClickListener {
    final AudioPlayerActivity activity;

    PlayerDismissListener(AudioPlayerActivity audioActivity) {
        activity = audioActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.infoDialogVisible = false;
    }

}
