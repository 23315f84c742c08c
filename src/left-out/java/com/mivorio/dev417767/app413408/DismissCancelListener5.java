/*
 * Clears the owner's showingTrackInfo flag when the dialog it is attached to is cancelled, so the
 * flag no longer reports info on screen.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissCancelListener5
    implements android.content.DialogInterface.OnCancelListener
{

    DismissCancelListener5(Audio52893 activity)
    {
        super();
        owner = activity;
    }

    public final void onCancel(DialogInterface dialog)
    {
        owner.showingTrackInfo = false;
    }

    final Audio52893 owner;
}
