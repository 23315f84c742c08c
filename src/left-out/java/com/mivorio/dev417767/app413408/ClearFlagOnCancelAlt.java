/*
 * Cancel listener that sets the Audio52302 activity's dialogShowing flag to false when the dialog
 * is cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClearFlagOnCancelAlt implements DialogInterface.OnCancelListener
{
    final Audio52302 owner;

    ClearFlagOnCancelAlt(Audio52302 outer)
    {
        owner = outer;
    }

    public final void onCancel(DialogInterface dialog)
    {
        owner.dialogShowing = false;
    }
}
