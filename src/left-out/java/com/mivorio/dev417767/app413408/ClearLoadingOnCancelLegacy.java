/*
 * Resets the owner's showingTrackInfo to false when the dialog is cancelled. The track-info
 * callbacks in this package set that flag to true.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClearLoadingOnCancelLegacy
    implements android.content.DialogInterface.OnCancelListener {

    final Audio52392 audio;

    ClearLoadingOnCancelLegacy(Audio52392 owner)
    {
        audio = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        audio.showingTrackInfo = false;
    }
}
