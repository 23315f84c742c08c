/*
 * Marks the Audio52138 activity's info dialog inactive on any button press, whichever button index
 * is passed in.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class AudioDialogClickListener implements DialogInterface.OnClickListener
{
    final Audio52138 activity;

    AudioDialogClickListener(Audio52138 audio)
    {
        activity=audio;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        activity.infoDialogActive = false;
    }
}
