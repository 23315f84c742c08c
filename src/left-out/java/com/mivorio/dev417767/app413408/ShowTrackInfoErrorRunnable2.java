/*
 * Closes dialog 3 and shows the unable_to_get_track_info message as a long toast; duration 1 is
 * Toast.LENGTH_LONG.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class ShowTrackInfoErrorRunnable2
    implements Runnable
{

    public final void run()
    {
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, 1).show();
    }

    final Audio52147 activity;

    ShowTrackInfoErrorRunnable2(Audio52147 audio52147)
    {
        activity = audio52147;
    }
}
