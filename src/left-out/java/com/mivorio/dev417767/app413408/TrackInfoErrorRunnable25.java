/*
 * Removes dialog id 3 and shows a long toast saying the track info could not be obtained.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable25 implements Runnable
{
    final Audio57198 activity;

    TrackInfoErrorRunnable25(Audio57198 audio57198)
    {
        activity = audio57198;
    }

    public final void run()
    {
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
