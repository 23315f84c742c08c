/*
 * Reports a failed track-info lookup by removing dialog 3 and showing a toast with the
 * unable_to_get_track_info message.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

// similar to TrackInfoErrorRunnable.

final class AltTrackInfoErrorRunnable
    implements Runnable
{

    final Audio52139 activity;

    AltTrackInfoErrorRunnable(com.mivorio.dev417767.app413408.Audio52139 audio52139)
    {
        activity=audio52139;
    }

    public final void run()
    {
        activity.removeDialog(3);
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(activity, R.string.unable_to_get_track_info, 1).show();
    }
}
