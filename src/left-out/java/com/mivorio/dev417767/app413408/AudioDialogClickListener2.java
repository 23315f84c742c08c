/*
 * Clears the Audio52076 dialogShowing flag when any dialog button is clicked, whichever button
 * index arrives.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

// Referenced classes of package com.mivorio.dev417767.app413408:
    //            Audio52076

final class AudioDialogClickListener2
    implements android.content.DialogInterface.OnClickListener
{

    AudioDialogClickListener2(Audio52076 audio52076)
    {
        audio = audio52076;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        audio.dialogShowing = false;
    }

    final Audio52076 audio;
}
