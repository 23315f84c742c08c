package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Dialog cancel listener that clears the track info flag when the track info
 * dialog is cancelled by the user.
 */
final class LocalDialogCancelListener implements DialogInterface.OnCancelListener
{
    final Audio52306 activity;

    LocalDialogCancelListener(Audio52306 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        // Cleared here and in the click listener so either way of closing the dialog resets the
        // flag.
        activity.trackInfoShown = false;
    }
}
