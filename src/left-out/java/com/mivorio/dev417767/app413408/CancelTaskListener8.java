/*
 * Handles cancellation of the dialog while an info task is pending. It cancels that task with
 * interruption allowed, refreshes and clears the track info, and removes dialog id 3. With no
 * pending task it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListener8 implements DialogInterface.OnCancelListener {
    final Audio52159 audio;

    CancelTaskListener8(Audio52159 audio) {
        this.audio = audio;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.audio.pendingInfoTask != null) {
            this.audio.pendingInfoTask.cancel(true);
            Audio52159.refreshTrackInfo(this.audio);
            Audio52159.clearTrackInfo(this.audio);
            this.audio.removeDialog(3);
        }
    }
}
