/*
 * Clears the activity's showingTrackInfo flag when any button of the attached dialog is clicked;
 * the button index is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissFlagClickListener3
    implements android.content.DialogInterface.OnClickListener
{

    DismissFlagClickListener3(Audio52132 audio)
    {
        activity = audio;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.showingTrackInfo = false;
    }

    final Audio52132 activity;
}
