/*
 * On dialog cancel, and only while an info task is pending, cancels it, clears both the pending
 * task and the pending item on the owner, then removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio52158PendingCancelListener implements DialogInterface.OnCancelListener {
    final Audio52158 owner;

    Audio52158PendingCancelListener(Audio52158 context) {
        owner = context;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (owner.pendingInfoTask != null) {
            owner.pendingInfoTask.cancel(true);
            Audio52158.clearPendingInfoTask(owner);
            Audio52158.clearPendingInfoItem(owner);
            owner.removeDialog(3);
        }
    }
}
