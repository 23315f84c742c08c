/*
 * Clears the Audio52077 dialogShowing flag when the dialog is cancelled; the track-info callbacks
 * set that flag before they call showDialog.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

// Referenced classes of package com.mivorio.dev417767.app413408:
    //            Audio52077

final class AudioDialogCancelListenerAlt
    implements android.content.DialogInterface.OnCancelListener
{

    AudioDialogCancelListenerAlt(Audio52077 audio52077)
    {
        audio = audio52077;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        audio.dialogShowing = false;
    }

    final Audio52077 audio;
}
