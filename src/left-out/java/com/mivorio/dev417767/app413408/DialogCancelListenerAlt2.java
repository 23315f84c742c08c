/*
 * Clears showingTrackInfo when the dialog is cancelled, so the activity no longer treats track
 * info as on screen.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListenerAlt2
    implements android.content.DialogInterface.OnCancelListener
{

    public final void onCancel(DialogInterface dialog)
    {
        activity.showingTrackInfo = false;
    }

    final Audio52148 activity;

    DialogCancelListenerAlt2(Audio52148 audio52148)
    {
        activity = audio52148;
    }
}
