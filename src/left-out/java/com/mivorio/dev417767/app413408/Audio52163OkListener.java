/*
 * Clears the activity's detailsShowing flag when the dialog's button is clicked, the same way
 * cancelling does.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio52163OkListener implements DialogInterface.OnClickListener {
    private final Audio52163 activity;
    Audio52163OkListener(Audio52163 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.detailsShowing = false;
    }
}
