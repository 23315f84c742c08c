/*
 * Resets the owner's showingTrackInfo to false on any button click; the button index is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClearLoadingOnClickLegacy
    implements android.content.DialogInterface.OnClickListener {

    final Audio52392 audio;

    ClearLoadingOnClickLegacy(Audio52392 owner)
    {
        audio = owner;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        audio.showingTrackInfo = false;
    }
}
