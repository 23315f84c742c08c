/*
 * On cancel, stops the running infoTask with cancel(true), clears both lookup fields and removes
 * dialog 3. If infoTask is null, it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class TaskCancelListener implements DialogInterface.OnCancelListener {

    TaskCancelListener(Audio52130 activity) {
        audio = activity;
    }

    public final void onCancel(DialogInterface dialog) {
        if (audio.infoTask != null) {
            audio.infoTask.cancel(true);
            audio.gettingTrackInfo = null;
            audio.infoTask = null;
            audio.removeDialog(3);
        }
    }

    final Audio52130 audio;
}
