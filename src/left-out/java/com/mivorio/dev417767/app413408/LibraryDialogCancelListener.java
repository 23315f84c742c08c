/*
 * Clears the activity's infoDialogVisible flag when the dialog is cancelled, such as by the back
 * key, so the flag matches the screen.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class LibraryDialogCancelListener implements DialogInterface.OnCancelListener
{
    final Audio57199 activity;

    LibraryDialogCancelListener(Audio57199 audio57199)
    {
        activity = audio57199;
    }

    public final void onCancel(DialogInterface dialog)
    {
        activity.infoDialogVisible = false;
    }
}
