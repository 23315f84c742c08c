/*
 * Clears the infoDialogShown flag of Audio52334 whenever any dialog button is pressed; the button
 * index i is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogOkListener52334
    implements android.content.DialogInterface.OnClickListener
{
    final Audio52334 audio;

    DialogOkListener52334(Audio52334 audio)
    {
        this.audio = audio;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        this.audio.infoDialogShown = false;
    }
}
