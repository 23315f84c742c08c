/*
 * When the dialog is cancelled, cancels Audio52390's pending task with interruption allowed,
 * clears pendingTask and pendingTrack, and removes dialog 3. With no pending task it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskOnCancel4
    implements android.content.DialogInterface.OnCancelListener {

    final Audio52390 audio;

    CancelTaskOnCancel4(Audio52390 owner)
    {
        audio = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        if(audio.pendingTask != null)
        {
            audio.pendingTask.cancel(true);
            audio.pendingTask = null;
            audio.pendingTrack = null;
            audio.removeDialog(3);
        }
    }
}
