/*
 * When its dialog is cancelled, cancels the Audio52076 track-info task with interruption allowed
 * and calls dismissTrackInfoTask. It then removes the progress dialog and dialog 3. With no task
 * it does nothing at all.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

// Referenced classes of package com.mivorio.dev417767.app413408:
    //            Audio52076

final class AudioLoadCancelListener implements android.content.DialogInterface.OnCancelListener
{

    AudioLoadCancelListener(Audio52076 audio52076)
    {
        audio = audio52076;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        if(audio.trackInfoTask != null)
        {
            audio.trackInfoTask.cancel(true);
            audio.dismissTrackInfoTask();
            audio.removeProgressDialog();
            audio.removeDialog(3);
        }
    }

    final Audio52076 audio;
}
