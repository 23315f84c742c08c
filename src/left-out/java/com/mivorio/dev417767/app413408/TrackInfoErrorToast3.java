/*
 * Removes Audio52141's loading dialog and shows a long toast (1 is Toast.LENGTH_LONG) saying track
 * info is unavailable; the info fields and info dialog are left untouched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorToast3 implements Runnable
{

    TrackInfoErrorToast3(Audio52141 audio52141)
    {
        activity = audio52141;
    }

    @Override
    public final void run()
    {
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, 1).show();
    }

    final Audio52141 activity;
}
