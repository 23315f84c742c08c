/*
 * Resets Audio52313's infoDialogShown flag when a dialog button is clicked, whichever button it
 * is.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetLoadingOnClickV2 implements DialogInterface.OnClickListener {
    final Audio52313 activity;

    ResetLoadingOnClickV2(Audio52313 activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.activity.infoDialogShown = false;
    }
}
