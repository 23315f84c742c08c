/*
 * Sets the owner's showingTrackInfo back to false when the dialog is cancelled; the track-info
 * callbacks set it to true.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClearLoadingOnCancel2
    implements android.content.DialogInterface.OnCancelListener {

    final Audio52390 audio;

    ClearLoadingOnCancel2(Audio52390 owner)
    {
        audio = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        audio.showingTrackInfo = false;
    }
}
