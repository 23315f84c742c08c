/*
 * Removes dialog 3 and shows a toast saying track info could not be fetched; the duration 1 is
 * Toast.LENGTH_LONG.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable46 implements Runnable
{
    final Audio52106 owner;

    public final void run()
    {
        owner.removeDialog(3);
        Toast.makeText(owner, R.string.unable_to_get_track_info, 1).show();
    }

    TrackInfoErrorRunnable46(Audio52106 audio52106)
    {
        owner = audio52106;
    }
}
