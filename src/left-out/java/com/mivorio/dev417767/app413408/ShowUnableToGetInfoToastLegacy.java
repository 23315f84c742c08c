/*
 * Closes dialog 3 and shows a long toast (duration 1 is Toast.LENGTH_LONG) saying the track info
 * could not be fetched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class ShowUnableToGetInfoToastLegacy
    implements Runnable {

    final Audio52392 audio;

    ShowUnableToGetInfoToastLegacy(Audio52392 owner)
    {
        audio = owner;
    }

    @Override
    public final void run()
    {
        audio.removeDialog(3);
        Toast.makeText(audio, R.string.unable_to_get_track_info, 1).show();
    }
}
