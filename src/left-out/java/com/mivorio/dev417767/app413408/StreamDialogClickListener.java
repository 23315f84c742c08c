package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Dialog click listener that clears the track info flag when the track info
 * dialog is closed by the user.
 */
final class StreamDialogClickListener implements android.content.DialogInterface.OnClickListener
{
    final Audio52307 activity;

    StreamDialogClickListener(Audio52307 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Every button clears the flag, since which is ignored.
        activity.trackInfoShown = false;
    }
}
