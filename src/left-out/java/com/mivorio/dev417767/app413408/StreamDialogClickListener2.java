/*
 * Clears the activity's dialogOpen flag when any dialog button is clicked, so the activity stops
 * treating a dialog as shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class StreamDialogClickListener2 implements DialogInterface.OnClickListener {
    final Audio52083 activity;

    StreamDialogClickListener2(Audio52083 activity2) {
        activity = activity2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.dialogOpen = false;
    }
}
