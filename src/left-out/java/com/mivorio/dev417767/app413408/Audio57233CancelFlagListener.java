/*
 * Clears the activity's infoDialogShown flag when the attached dialog is cancelled, by back key or
 * outside touch.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio57233CancelFlagListener
    implements android.content.DialogInterface.OnCancelListener
{

    final Audio57233 activity;

    Audio57233CancelFlagListener(Audio57233 owner)
    {
        activity = owner;
    }

    public final void onCancel(DialogInterface dialog)
    {
        activity.infoDialogShown = false;
    }
}
