/*
 * Resets Audio52141's infoDialogShown flag when a button of the info dialog is clicked; which
 * button was clicked is not checked.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlaybackDialogOkListener
    implements android.content.DialogInterface.OnClickListener
{

    PlaybackDialogOkListener(Audio52141 audio)
    {
        activity = audio;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.infoDialogShown = false;
    }

    final Audio52141 activity;
}
