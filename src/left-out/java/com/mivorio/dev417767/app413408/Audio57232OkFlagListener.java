/*
 * Clears the activity's infoDialogShown flag when any button of the attached dialog is clicked,
 * whichever button it is.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio57232OkFlagListener
    implements android.content.DialogInterface.OnClickListener
{

    final Audio57232 activity;

    Audio57232OkFlagListener(Audio57232 owner)
    {
        activity = owner;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        activity.infoDialogShown = false;
    }
}
