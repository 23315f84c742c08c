/*
 * Cancel listener for PlaybackListActivity that sets dialogShowing back to false, undoing the true
 * set before showDialog(2) in this package.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetBusyOnCancelStream
        implements DialogInterface.OnCancelListener
{
    ResetBusyOnCancelStream(PlaybackListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        activity.dialogShowing = false;
    }

    final PlaybackListActivity activity;
}
