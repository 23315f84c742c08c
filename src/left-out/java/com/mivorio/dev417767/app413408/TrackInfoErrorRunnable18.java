/*
 * Removes dialog 3 and shows the unable_to_get_track_info message as a toast with duration 1,
 * which is Toast.LENGTH_LONG.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable18 implements Runnable {
    final Audio52333 activity;

    TrackInfoErrorRunnable18(Audio52333 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, 1).show();
    }
}
