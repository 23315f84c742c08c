/*
 * Cancelling the attached dialog, for example with the back key, clears showingTrackInfo just as
 * the OK listener does on a click.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissCancelListener4 implements DialogInterface.OnCancelListener
{
    final Audio52393 owner;

    DismissCancelListener4(Audio52393 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        this.owner.showingTrackInfo = false;
    }
}
