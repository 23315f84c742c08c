/*
 * Clears the infoDialogShowing flag when the dialog is cancelled, for example by the back key.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissFlagCancelListener4 implements DialogInterface.OnCancelListener {
    final Audio52333 activity;

    DismissFlagCancelListener4(Audio52333 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        activity.infoDialogShowing = false;
    }
}
