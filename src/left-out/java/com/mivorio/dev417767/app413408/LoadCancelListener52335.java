/*
 * Clears the infoDialogShown flag of Audio52335 when the dialog is cancelled instead of closed
 * through a button.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class LoadCancelListener52335
    implements android.content.DialogInterface.OnCancelListener
{
    final Audio52335 audio;

    LoadCancelListener52335(Audio52335 audio)
    {
        this.audio = audio;
    }

    public final void onCancel(DialogInterface dialoginterface)
    {
        this.audio.infoDialogShown = false;
    }
}
