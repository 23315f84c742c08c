package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Click listener that clears the pending details dialog flag.
 */
final class ClearLoadingOnClick implements DialogInterface.OnClickListener {
    final Audio52164 activity;
    
    ClearLoadingOnClick(final Audio52164 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Any button closes the dialog, so every click clears the pending flag, whichever button
        // it was.
        activity.dialogPending = false;
    }
}
