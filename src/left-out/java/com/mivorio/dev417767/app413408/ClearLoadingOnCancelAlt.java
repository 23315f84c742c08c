package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Cancel listener that clears the pending details dialog flag.
 */
final class ClearLoadingOnCancelAlt implements DialogInterface.OnCancelListener {
    final Audio52165 activity;
    
    ClearLoadingOnCancelAlt(final Audio52165 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel(final DialogInterface dialog) {
        // Cancelling drops the pending flag so stale details are not shown again.
        activity.dialogPending = false;
    }
}
