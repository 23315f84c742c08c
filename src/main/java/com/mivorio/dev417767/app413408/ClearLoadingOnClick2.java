/*
 * Sets the owner's showingTrackInfo to false on any dialog button click, whichever button was
 * pressed.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClearLoadingOnClick2
    implements android.content.DialogInterface.OnClickListener {

    final Audio52390 audio;

    ClearLoadingOnClick2(Audio52390 owner)
    {
        audio = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        audio.showingTrackInfo = false;
    }
}
