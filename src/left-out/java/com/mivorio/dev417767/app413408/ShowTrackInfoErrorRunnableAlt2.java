/*
 * Removes dialog 3 and shows the unable_to_get_track_info text in a toast with duration 1,
 * Toast.LENGTH_LONG.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class ShowTrackInfoErrorRunnableAlt2
    implements Runnable
{

    public final void run()
    {
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, 1).show();
    }

    final Audio52148 activity;

    ShowTrackInfoErrorRunnableAlt2(Audio52148 audio52148)
    {
        activity = audio52148;
    }
}
