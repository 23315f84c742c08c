/*
 * Clears the activity's infoDialogVisible flag when a dialog button is clicked; which button it
 * was makes no difference.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class LibraryDialogOkListener implements DialogInterface.OnClickListener
{
    final Audio57199 activity;

    LibraryDialogOkListener(Audio57199 audio57199)
    {
        activity = audio57199;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        activity.infoDialogVisible = false;
    }
}
