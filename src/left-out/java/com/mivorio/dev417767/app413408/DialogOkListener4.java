/*
 * Any button click on the dialog this listener is attached to clears the owner's showingTrackInfo
 * flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogOkListener4 implements DialogInterface.OnClickListener
{
    final Audio52393 owner;

    DialogOkListener4(Audio52393 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.owner.showingTrackInfo = false;
    }
}
