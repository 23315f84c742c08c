/*
 * When the dialog is cancelled while refreshTask exists, this cancels the task with interruption
 * allowed, ends the info request, clears the info task and removes dialog 3. With no task it does
 * nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class LoadCancelListener3 implements DialogInterface.OnCancelListener {
    final AudioActivity activity;

    LoadCancelListener3(AudioActivity audioActivity) {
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
