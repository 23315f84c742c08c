/*
 * Clears the activity's dialogOpen flag when a dialog button is clicked, whichever button it was.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogClickListener19 implements DialogInterface.OnClickListener {
    final Audio52082 activity;

    DialogClickListener19(Audio52082 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.dialogOpen = false;
    }
}
