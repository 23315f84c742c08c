/*
 * Reports a failed track-info lookup on Audio52076: it removes dialog 3 and shows a long toast (1
 * is Toast.LENGTH_LONG).
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

// Referenced classes of package com.mivorio.dev417767.app413408:
    //            Audio52076

final class AudioTrackInfoErrorRunnable
    implements Runnable
{

    AudioTrackInfoErrorRunnable(Audio52076 audio52076)
    {
        audio = audio52076;
    }

    @Override
    public final void run()
    {
        audio.removeDialog(3);
        Toast.makeText(audio, R.string.unable_to_get_track_info, 1).show();
    }

    final Audio52076 audio;
}
