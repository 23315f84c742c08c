/*
 * Removes the dialog with id 3, then shows the unable_to_get_track_info message as a long toast
 * (duration 1).
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class Audio57233TrackInfoErrorRunnable implements Runnable
{
    final Audio57233 activity;

    Audio57233TrackInfoErrorRunnable(Audio57233 owner)
    {
        activity = owner;
    }

    public final void run()
    {
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, 1).show();
    }
}
