/*
 * Reports a failed track-info lookup on Audio52077: it removes dialog 3 and shows a long toast (1
 * is Toast.LENGTH_LONG).
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

// Referenced classes of package com.mivorio.dev417767.app413408:
    //            Audio52077

final class AudioTrackInfoErrorRunnableAlt
    implements Runnable
{

    AudioTrackInfoErrorRunnableAlt(Audio52077 audio52077)
    {
        audio = audio52077;
    }

    @Override
    public final void run()
    {
        audio.removeDialog(3);
        Toast.makeText(audio, R.string.unable_to_get_track_info, 1).show();
    }

    final Audio52077 audio;
}
