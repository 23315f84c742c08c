/*
 * When the dialog is cancelled, this cancels the activity's loadTask with interruption allowed,
 * calls access$5100 and access$4400, and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class StreamCancelTaskListener implements DialogInterface.OnCancelListener {

    final Audio52091 audio;

    StreamCancelTaskListener(Audio52091 audio52091) {
        audio = audio52091;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        // With no load task, the cancel does nothing and dialog 3 stays.
        if(audio.loadTask != null) {
            audio.loadTask.cancel(true);
            Audio52091.access$5100(audio);
            Audio52091.access$4400(audio);
            audio.removeDialog(3);
        }
    }
}
