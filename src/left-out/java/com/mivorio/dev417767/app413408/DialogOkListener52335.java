/*
 * Clears the infoDialogShown flag of Audio52335 whenever any dialog button is pressed; the button
 * index i is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogOkListener52335
    implements android.content.DialogInterface.OnClickListener
{
    final Audio52335 audio;

    DialogOkListener52335(Audio52335 audio)
    {
        this.audio = audio;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        this.audio.infoDialogShown = false;
    }
}
