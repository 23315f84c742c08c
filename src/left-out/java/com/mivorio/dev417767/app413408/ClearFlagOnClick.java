/*
 * Click listener that sets the Audio52302 activity's dialogShowing flag to false on any button,
 * whatever the id.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClearFlagOnClick implements DialogInterface.OnClickListener
{
    final Audio52302 owner;

    ClearFlagOnClick(Audio52302 outer)
    {
        owner = outer;
    }

    public final void onClick(DialogInterface dialog, int id)
    {
        owner.dialogShowing = false;
    }
}
