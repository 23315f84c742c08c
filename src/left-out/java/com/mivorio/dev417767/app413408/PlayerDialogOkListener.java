/*
 * Clears the activity's infoDialogVisible flag when any dialog button is clicked, since the which
 * argument is not checked.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlayerDialogOkListener implements DialogInterface.OnClickListener
{
    final Audio57198 activity;

    PlayerDialogOkListener(Audio57198 audio57198)
    {
        activity = audio57198;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        activity.infoDialogVisible = false;
    }
}
