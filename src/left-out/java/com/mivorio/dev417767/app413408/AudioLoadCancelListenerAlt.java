/*
 * When its dialog is cancelled, cancels the Audio52077 track-info task with interruption allowed
 * and calls dismissTrackInfoTask. It then removes the progress dialog and dialog 3. With no task
 * it does nothing at all, leaving both dialogs in place.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

// Referenced classes of package com.mivorio.dev417767.app413408:
    //            Audio52077

final class AudioLoadCancelListenerAlt implements android.content.DialogInterface.OnCancelListener
{

    AudioLoadCancelListenerAlt(Audio52077 audio52077)
    {
        audio = audio52077;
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

    final Audio52077 audio;
}
