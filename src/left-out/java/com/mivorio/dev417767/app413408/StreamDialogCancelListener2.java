package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Dialog cancel listener that clears the track info flag when the track info
 * dialog is cancelled by the user.
 */
final class StreamDialogCancelListener2 implements DialogInterface.OnCancelListener
{
    final Audio52307 activity;

    StreamDialogCancelListener2(Audio52307 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        // Clears the flag when the track info dialog is dismissed by back or an outside tap.
        activity.trackInfoShown = false;
    }
}
