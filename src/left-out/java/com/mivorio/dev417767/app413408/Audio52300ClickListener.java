/*
 * Clears the activity's metadataShowing flag when any button of the dialog it listens to is
 * clicked; the which argument is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio52300ClickListener implements DialogInterface.OnClickListener {

    final Audio52300 activity;

    Audio52300ClickListener(Audio52300 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.metadataShowing = false;
    }

}
