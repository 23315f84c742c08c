/*
 * Cancel handler for the player screen that clears infoDialogVisible when the dialog is cancelled
 * rather than closed by a button.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlayerCancelListener3 implements DialogInterface.OnCancelListener {
    final AudioPlayerActivity activity;

    PlayerCancelListener3(AudioPlayerActivity audioActivity) {
        activity = audioActivity;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        activity.infoDialogVisible = false;
    }

}
