/*
 * On dialog cancel, stops the running syncTask with interruption allowed, then calls
 * clearInfoTask, hides loading and removes dialog 3; with no task it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListener6 implements DialogInterface.OnCancelListener {
    final Audio52149 audio;

    CancelTaskListener6(Audio52149 a) {
        audio = a;
    }

    public final void onCancel(DialogInterface dialog) {
        if (audio.syncTask != null) {
            audio.syncTask.cancel(true);
            audio.clearInfoTask();
            audio.hideLoading();
            audio.removeDialog(3);
        }
    }
}
