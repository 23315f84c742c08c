/*
 * Clears the owning Audio52139 activity's infoDialogActive flag when the dialog this listener is
 * attached to is cancelled, so the activity stops treating it as open.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

// similar to AudioDialogCancelListener.

final class AltAudioDialogCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    final Audio52139 activity;

    AltAudioDialogCancelListener(com.mivorio.dev417767.app413408.Audio52139 audio52139)
    {
        activity=audio52139;
    }

    public final void onCancel(DialogInterface dialoginterface)
    {
        activity.infoDialogActive=false;
    }
}
