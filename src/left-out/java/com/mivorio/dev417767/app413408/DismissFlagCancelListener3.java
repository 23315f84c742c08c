/*
 * Clears the activity's showingTrackInfo flag when the attached dialog is cancelled, for example
 * with the back key.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissFlagCancelListener3
    implements android.content.DialogInterface.OnCancelListener
{

    DismissFlagCancelListener3(Audio52132 audio)
    {
        activity = audio;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        activity.showingTrackInfo = false;
    }

    final Audio52132 activity;
}
