/*
 * Clears infoDialogShowing when any dialog button is clicked. The which argument is ignored, so
 * every button does the same.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissFlagClickListener4 implements DialogInterface.OnClickListener {
    final Audio52333 activity;

    DismissFlagClickListener4(Audio52333 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.infoDialogShowing = false;
    }
}
