/*
 * Clears the Audio52076 dialogShowing flag when the dialog is cancelled; the track-info callbacks
 * set that flag before they call showDialog.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

// Referenced classes of package com.mivorio.dev417767.app413408:
    //            Audio52076

final class AudioDialogCancelListener2
    implements android.content.DialogInterface.OnCancelListener
{

    AudioDialogCancelListener2(Audio52076 audio52076)
    {
        audio = audio52076;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        audio.dialogShowing = false;
    }

    final Audio52076 audio;
}
