/*
 * On dialog cancel, stops the running syncTask and undoes its effects: pending data is reset,
 * metadata cleared and dialog 3 removed.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListener5 implements DialogInterface.OnCancelListener {
    final Audio52146 activity;
    
    CancelTaskListener5(Audio52146 activity){
        this.activity = activity;
    }
    
    @Override
    public final void onCancel(DialogInterface dialog) {
        // When there is no task, cancelling does nothing, and dialog 3 is not removed either.
        if (this.activity.syncTask != null){
            this.activity.syncTask.cancel(true);
            Audio52146.resetPending(activity);
            Audio52146.clearMetadata(activity);
            this.activity.removeDialog(3);
        }
    }
}
