/*
 * Cancel listener for a PlaybackActivity dialog. If a metadata task exists, it cancels it with
 * interruption allowed, runs access$5100 and access$4400, then removes dialog 3; with no task it
 * does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelMetadataTaskOnCancel
        implements DialogInterface.OnCancelListener
{
    CancelMetadataTaskOnCancel(PlaybackActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        if (activity.metadataTask != null)
        {
            activity.metadataTask.cancel(true);
            PlaybackActivity.access$5100(activity);
            PlaybackActivity.access$4400(activity);
            activity.removeDialog(3);
        }
    }

    final PlaybackActivity activity;
}
