/*
 * Cancel listener that only sets the PlayerActivity's dialogShowing flag to false when its dialog
 * is cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetBusyOnCancel
        implements DialogInterface.OnCancelListener
{
    ResetBusyOnCancel(PlayerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        activity.dialogShowing = false;
    }

    final PlayerActivity activity;
}
