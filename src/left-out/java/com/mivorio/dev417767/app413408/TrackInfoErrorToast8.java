/*
 * Runnable for a PlaybackActivity whose track info fetch failed: removes dialog 3 and shows the
 * unable_to_get_track_info toast, where 1 is Toast.LENGTH_LONG.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorToast8
        implements Runnable
{
    TrackInfoErrorToast8(PlaybackActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, 1).show();
    }

    final PlaybackActivity activity;
}
