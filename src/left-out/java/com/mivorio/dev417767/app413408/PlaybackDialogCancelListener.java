/*
 * Resets Audio52141's infoDialogShown flag when the info dialog is cancelled, matching what its OK
 * button listener does.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlaybackDialogCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    PlaybackDialogCancelListener(Audio52141 audio)
    {
        activity = audio;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        activity.infoDialogShown = false;
    }

    final Audio52141 activity;
}
