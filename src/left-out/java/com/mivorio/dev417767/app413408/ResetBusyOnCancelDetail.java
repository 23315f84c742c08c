/*
 * Cancel listener for PlaybackActivity that sets dialogShowing back to false, undoing the true
 * that the track dialog tasks set before showDialog(2).
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetBusyOnCancelDetail
        implements DialogInterface.OnCancelListener
{
    ResetBusyOnCancelDetail(PlaybackActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        activity.dialogShowing = false;
    }

    final PlaybackActivity activity;
}
