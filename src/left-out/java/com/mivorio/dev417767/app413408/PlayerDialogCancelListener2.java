/*
 * Clears the activity's infoDialogVisible flag when the dialog is cancelled, such as by the back
 * key, so the flag matches the screen.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlayerDialogCancelListener2 implements DialogInterface.OnCancelListener
{
    final Audio57198 activity;

    PlayerDialogCancelListener2(Audio57198 audio57198)
    {
        activity = audio57198;
    }

    public final void onCancel(DialogInterface dialog)
    {
        activity.infoDialogVisible = false;
    }
}
