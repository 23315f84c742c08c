/*
 * Marks the Audio52139 activity's info dialog as no longer active when any button of the attached
 * dialog is clicked, whatever button index arrives.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

// similar to AudioDialogClickListener.

final class AltAudioDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final Audio52139 activity;

    AltAudioDialogClickListener(com.mivorio.dev417767.app413408.Audio52139 audio52139)
    {
        activity=audio52139;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.infoDialogActive=false;
    }
}
