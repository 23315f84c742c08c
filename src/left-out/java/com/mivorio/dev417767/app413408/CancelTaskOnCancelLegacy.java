/*
 * Cancels the activity's pending task when the dialog is cancelled, allowing interruption, then
 * runs the activity's cleanup calls and removes dialog 3. With no pending task it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskOnCancelLegacy
    implements android.content.DialogInterface.OnCancelListener {

    final Audio52392 audio;

    CancelTaskOnCancelLegacy(Audio52392 owner)
    {
        audio = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        if(audio.pendingTask != null)
        {
            audio.pendingTask.cancel(true);
            Audio52392.access$5100(audio);
            Audio52392.access$4400(audio);
            audio.removeDialog(3);
        }
    }
}
