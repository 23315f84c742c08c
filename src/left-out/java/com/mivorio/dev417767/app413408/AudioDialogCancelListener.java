/*
 * Clears the Audio52138 activity's infoDialogActive flag when the attached dialog is cancelled
 * rather than closed through a button.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class AudioDialogCancelListener implements DialogInterface.OnCancelListener
{
    final Audio52138 activity;

    AudioDialogCancelListener(Audio52138 audio)
    {
        activity=audio;
    }

    public final void onCancel(DialogInterface dialogInterface)
    {
        activity.infoDialogActive=false;
    }

}
