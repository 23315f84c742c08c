package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Cancel listener that clears the pending details dialog flag.
 */
final class ClearLoadingOnCancel implements DialogInterface.OnCancelListener {
    final Audio52164 activity;
    
    ClearLoadingOnCancel(final Audio52164 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel(final DialogInterface dialog) {
        // Cancelling the dialog drops the pending flag so stale details are not shown again.
        activity.dialogPending = false;
    }
}
