/*
 * Removes dialog id 3 from the activity and shows a long toast saying the track info could not be
 * obtained.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class LibraryErrorRunnable implements Runnable
{
    final Audio51643 activity;

    LibraryErrorRunnable(Audio51643 audio51643)
    {
        activity = audio51643;
    }

    public final void run()
    {
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
