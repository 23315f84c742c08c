/*
 * Clears the owner's infoDialogVisible flag when a dialog is cancelled, so the owner no longer
 * counts the info dialog as shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissOnCancel implements DialogInterface.OnCancelListener
{
    final Audio52106 owner;

    public final void onCancel(DialogInterface dialogInterface)
    {
        owner.infoDialogVisible = false;
    }

    DismissOnCancel(Audio52106 audio52106)
    {
        owner = audio52106;
    }
}
