/*
 * On dialog cancel, and only while an info task is pending, cancels that task, runs the owner's
 * refresh and clear helpers, then removes dialog 3; otherwise nothing happens.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio52157PendingCancelListener implements DialogInterface.OnCancelListener {
    final Audio52157 owner;

    Audio52157PendingCancelListener(Audio52157 context) {
        owner = context;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (owner.pendingInfoTask != null) {
            owner.pendingInfoTask.cancel(true);
            Audio52157.refreshTrackInfo(owner);
            Audio52157.clearPendingInfo(owner);
            owner.removeDialog(3);
        }
    }
}
