/*
 * Removes dialog 3 and shows a toast saying the track info could not be fetched; the 1 given to
 * makeText is Toast.LENGTH_LONG.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class UnableToGetTrackInfoRunnable
    implements Runnable
{

    UnableToGetTrackInfoRunnable(Audio52132 audio)
    {
        activity = audio;
    }

    @Override
    public final void run()
    {
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, 1).show();
    }

    final Audio52132 activity;
}
