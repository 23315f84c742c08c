/*
 * Removes dialog 3 and shows a long toast saying track info could not be retrieved; the load task
 * and loading state are left as they are.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable implements Runnable
{
    final Audio52138 activity;

    TrackInfoErrorRunnable(Audio52138 audio)
    {
        activity=audio;
    }

    public final void run()
    {
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
