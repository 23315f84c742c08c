/*
 * Cancel listener for the progress dialog. If a track-info load is pending, it cancels that load,
 * forgets both the load and its item, and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListener3 implements DialogInterface.OnCancelListener {

    @Override
    public final void onCancel(DialogInterface dialog) {
        // The null check makes a cancel after the load finished, or a repeated cancel, do nothing.
        if (audio.pendingLoadTask != null) {
            audio.pendingLoadTask.cancel(true);
            audio.pendingLoadTask = null;
            audio.trackInfoItem = null;
            audio.removeDialog(3);
        }
    }

    CancelTaskListener3(Audio52143 audio) {
        this.audio = audio;
    }

    final Audio52143 audio;
}
