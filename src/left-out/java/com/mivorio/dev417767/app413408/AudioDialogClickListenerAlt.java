/*
 * Clears the Audio52077 dialogShowing flag when any dialog button is clicked, whichever button
 * index arrives.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

// Referenced classes of package com.mivorio.dev417767.app413408:
    //            Audio52077

final class AudioDialogClickListenerAlt
    implements android.content.DialogInterface.OnClickListener
{

    AudioDialogClickListenerAlt(Audio52077 audio52077)
    {
        audio = audio52077;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        audio.dialogShowing = false;
    }

    final Audio52077 audio;
}
