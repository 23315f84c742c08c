/*
 * Removes loading dialog 3 and shows a toast saying track info could not be fetched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable22
    implements Runnable
{

    TrackInfoErrorRunnable22(Audio52893 activity)
    {
        super();
        owner = activity;
    }

    public final void run()
    {
        owner.removeDialog(3);
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(owner, R.string.unable_to_get_track_info, 1).show();
    }

    final Audio52893 owner;
}
