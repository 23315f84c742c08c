/*
 * Cancelling the dialog while refreshTask exists cancels that task with interruption, finishes the
 * info request, clears the info task and removes dialog 3. Otherwise nothing happens.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlayerLoadCancelListener2 implements DialogInterface.OnCancelListener {
    final AudioPlayerActivity activity;

    PlayerLoadCancelListener2(AudioPlayerActivity audioActivity) {
        activity = audioActivity;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        if (activity.refreshTask != null) {
            activity.refreshTask.cancel(true);
            activity.finishInfoRequest();
            activity.clearInfoTask();
            activity.removeDialog(3);
        }
    }

}
