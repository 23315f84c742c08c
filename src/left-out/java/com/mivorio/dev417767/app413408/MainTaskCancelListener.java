/*
 * On cancel, interrupts any running info task, ends the request, drops the task reference and
 * removes dialog 3. With no task, it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class MainTaskCancelListener implements DialogInterface.OnCancelListener {
    final Audio52299 activity;

    MainTaskCancelListener(Audio52299 instance) {
        activity = instance;
    }

    public final void onCancel(DialogInterface dialoginterface) {
        if (activity.infoTask != null) {
            activity.infoTask.cancel(true);
            activity.finishInfoRequest();
            activity.clearInfoTask();
            activity.removeDialog(3);
        }
    }
}
