/*
 * On cancel, stops the owner's pending lookupTask, calls two owner helpers and removes dialog 3.
 * With no task, cancelling does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio52311DialogCancelListener implements DialogInterface.OnCancelListener {
    final Audio52311 audio;

    Audio52311DialogCancelListener(Audio52311 x0) {
        audio = x0;
    }

    /**
     * @see android.content.DialogInterface.OnCancelListener#onCancel(DialogInterface)
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        if (audio.lookupTask != null) {
            // cancel(true) allows interrupting the worker thread; lookupTask itself is not set to
            // null here.
            audio.lookupTask.cancel(true);
            Audio52311.access$5100(audio);
            Audio52311.access$4400(audio);
            audio.removeDialog(3);
        }
    }
}
