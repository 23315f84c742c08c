/*
 * Cancel listener that sets the Audio51641 activity's dialogShowing flag to false when the dialog
 * is cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClearFlagOnCancel implements DialogInterface.OnCancelListener
{
    final Audio51641 owner;

    ClearFlagOnCancel(Audio51641 outer)
    {
        owner = outer;
    }

    public final void onCancel(DialogInterface dialog)
    {
        owner.dialogShowing = false;
    }
}
