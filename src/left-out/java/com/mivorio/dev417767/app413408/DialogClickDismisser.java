/*
 * Dialog click listener that clears the activity's dialogRequested flag for any button, whichever
 * index i is passed.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogClickDismisser
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.dialogRequested = false;
    }

    final Audio52152 activity;

    DialogClickDismisser(Audio52152 paramAudio52152)
    {
        activity = paramAudio52152;
    }
}
