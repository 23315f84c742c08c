/*
 * When the dialog is cancelled during a load, cancels the load task with interruption allowed,
 * clears it, drops pending actions and removes dialog 3. Without a task, nothing happens.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class StopPlaybackOnCancelListenerB implements DialogInterface.OnCancelListener {
    final Audio52114 audio;

    StopPlaybackOnCancelListenerB(Audio52114 audio) {
        this.audio = audio;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (audio.loadTask != null) {
            audio.loadTask.cancel(true);
            audio.clearLoadTask();
            audio.cancelPendingActions();
            audio.removeDialog(3);
        }
    }
}
