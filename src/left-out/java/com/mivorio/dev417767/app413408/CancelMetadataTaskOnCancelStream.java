/*
 * Cancel listener for a PlaybackListActivity dialog. If a metadata task exists, it cancels it with
 * interruption allowed, runs access$5100 and access$4400, then removes dialog 3; with no task it
 * does nothing at all.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelMetadataTaskOnCancelStream
        implements DialogInterface.OnCancelListener
{
    CancelMetadataTaskOnCancelStream(PlaybackListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        if(activity.metadataTask != null)
        {
            activity.metadataTask.cancel(true);
            PlaybackListActivity.access$5100(activity);
            PlaybackListActivity.access$4400(activity);
            activity.removeDialog(3);
        }
    }

    final PlaybackListActivity activity;
}
