/*
 * Closes the loading dialog and shows a long toast (duration 1 is Toast.LENGTH_LONG) saying track
 * info could not be fetched; no info fields change and no info dialog opens.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class Audio2TrackInfoErrorToast implements Runnable
{

    Audio2TrackInfoErrorToast(Audio52142 audio52142)
    {
        activity = audio52142;
    }

    @Override
    public final void run()
    {
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, 1).show();
    }

    final Audio52142 activity;
}
