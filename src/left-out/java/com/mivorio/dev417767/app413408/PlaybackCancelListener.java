/*
 * Cancel handler that resets infoDialogVisible, so a dialog cancelled by back or an outside touch
 * is tracked the same as one that was closed.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlaybackCancelListener implements DialogInterface.OnCancelListener {
    final AudioActivity activity;

    PlaybackCancelListener(AudioActivity audioActivity) {
        activity = audioActivity;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        activity.infoDialogVisible = false;
    }

}
