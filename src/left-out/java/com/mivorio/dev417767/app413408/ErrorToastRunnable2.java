/*
 * Removes dialog id 3 and shows a long toast saying the track info could not be obtained.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class ErrorToastRunnable2 implements Runnable
{
    final Audio57199 activity;

    ErrorToastRunnable2(Audio57199 audio57199)
    {
        activity = audio57199;
    }

    public final void run()
    {
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
