/*
 * Clears the activity's showingTrackInfo flag when the dialog is cancelled, undoing the flag set
 * just before dialog 2 is shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListener6
    implements android.content.DialogInterface.OnCancelListener
{

    public final void onCancel(DialogInterface dialog)
    {
        activity.showingTrackInfo = false;
    }

    final Audio52147 activity;

    DialogCancelListener6(Audio52147 audio52147)
    {
        activity = audio52147;
    }
}
