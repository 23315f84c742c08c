/*
 * Clears showingTrackInfo on any dialog button click; the button id is ignored, so every button
 * has the same effect.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogClickListener4
    implements android.content.DialogInterface.OnClickListener
{

    public final void onClick(DialogInterface dialog, int id)
    {
        activity.showingTrackInfo = false;
    }

    final Audio52147 activity;

    DialogClickListener4(Audio52147 audio52147)
    {
        activity = audio52147;
    }
}
