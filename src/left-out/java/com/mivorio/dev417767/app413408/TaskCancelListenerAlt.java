/*
 * When the dialog is cancelled while infoTask exists, cancels the task with cancel(true) and
 * removes dialog 3. With no task, it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class TaskCancelListenerAlt implements DialogInterface.OnCancelListener {

    TaskCancelListenerAlt(Audio52131 a) {
        audio = a;
    }

    public final void onCancel(DialogInterface dialoginterface) {
        if (audio.infoTask != null) {
            audio.infoTask.cancel(true);
            Audio52131.access$5100(audio);
            Audio52131.access$4400(audio);
            audio.removeDialog(3);
        }
    }

    final Audio52131 audio;
}
