/*
 * Removes dialog 3 of Audio52335 and shows a long toast saying track info could not be read.
 * Duration 1 is Toast.LENGTH_LONG.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorToast52335
    implements Runnable
{
    final Audio52335 audio;

    TrackInfoErrorToast52335(Audio52335 audio)
    {
        this.audio = audio;
    }

    public final void run()
    {
        this.audio.removeDialog(3);
        Toast.makeText(this.audio, R.string.unable_to_get_track_info, 1).show();
    }
}
