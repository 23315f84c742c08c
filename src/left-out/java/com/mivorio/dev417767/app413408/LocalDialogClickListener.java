package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Dialog click listener that clears the track info flag when the track info
 * dialog is closed by the user.
 */
final class LocalDialogClickListener implements android.content.DialogInterface.OnClickListener
{
    final Audio52306 activity;

    LocalDialogClickListener(Audio52306 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Any button clears the flag, since the value of which is never checked.
        activity.trackInfoShown = false;
    }
}
