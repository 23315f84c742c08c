/*
 * When dialog 3 is cancelled, this cancels the owner's running track-info task, calls access$5100
 * and access$4400, and removes the dialog so it is rebuilt next time.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskOnCancelAlt implements DialogInterface.OnCancelListener {
    final Audio51642 owner;

    CancelTaskOnCancelAlt(Audio51642 audio51642) {
        super();
        owner = audio51642;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface) {
        // Nothing happens if no task was started.
        if(owner.trackInfoTask != null) {
            owner.trackInfoTask.cancel(true);
            Audio51642.access$5100(owner);
            Audio51642.access$4400(owner);
            owner.removeDialog(3);
        }
    }
}
