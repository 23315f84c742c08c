/*
 * When dialog 3 is cancelled, this cancels the owner's running track-info task, calls access$5100
 * and access$4400, and removes the dialog so it is rebuilt next time.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskOnCancelAltB implements DialogInterface.OnCancelListener {
    final Audio52332 owner;

    CancelTaskOnCancelAltB(Audio52332 audio52332) {
        super();
        owner = audio52332;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface) {
        // Nothing happens if no task was started.
        if(owner.trackInfoTask != null) {
            owner.trackInfoTask.cancel(true);
            Audio52332.access$5100(owner);
            Audio52332.access$4400(owner);
            owner.removeDialog(3);
        }
    }
}
