/*
 * Clears the owner's showingTrackInfo flag on a click of any button of the attached dialog; the
 * which argument is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissClickListener3
    implements android.content.DialogInterface.OnClickListener
{

    DismissClickListener3(Audio52893 activity)
    {
        super();
        owner = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        owner.showingTrackInfo = false;
    }

    final Audio52893 owner;
}
