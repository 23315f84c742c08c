/*
 * Runnable that closes dialog 3 and shows a long toast (duration 1 is LENGTH_LONG) saying track
 * info could not be fetched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackErrorToast2
    implements Runnable
{

    @Override
    public final void run()
    {
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, 1).show();
    }

    final Audio52152 activity;

    TrackErrorToast2(Audio52152 paramAudio52152)
    {
        activity = paramAudio52152;
    }
}
