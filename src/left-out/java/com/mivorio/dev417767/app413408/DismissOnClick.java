/*
 * Clears the owner's infoDialogVisible flag when any button of a dialog is clicked, whichever
 * button it was.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissOnClick implements DialogInterface.OnClickListener
{
    final Audio52106 owner;

    public final void onClick(DialogInterface dialogInterface, int which)
    {
        owner.infoDialogVisible = false;
    }

    DismissOnClick(Audio52106 audio52106)
    {
        owner = audio52106;
    }
}
