/*
 * Removes dialog 3 and shows a long toast saying the track info could not be fetched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class ShowUnableToGetInfoToast
    implements Runnable {

    final Audio52390 audio;

    ShowUnableToGetInfoToast(Audio52390 owner)
    {
        audio = owner;
    }

    @Override
    public final void run()
    {
        audio.removeDialog(3);
        Toast.makeText(audio, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
