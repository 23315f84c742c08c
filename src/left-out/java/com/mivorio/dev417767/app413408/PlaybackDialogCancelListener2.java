/*
 * Cancel listener that clears the activity's dialogRequested flag when the dialog is dismissed by
 * back or outside touch.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlaybackDialogCancelListener2
    implements android.content.DialogInterface.OnCancelListener
{

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        activity.dialogRequested = false;
    }

    final Audio52152 activity;

    PlaybackDialogCancelListener2(Audio52152 paramAudio52152)
    {
        activity = paramAudio52152;
    }
}
