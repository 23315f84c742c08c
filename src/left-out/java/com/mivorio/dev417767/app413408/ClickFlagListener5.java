/*
 * Clears infoDialogShowing when any button of the dialog it is set on is clicked, whatever value
 * which has.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClickFlagListener5 implements DialogInterface.OnClickListener {
    private final Audio52308 activity;

    ClickFlagListener5(Audio52308 audio) {
        this.activity = audio;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.infoDialogShowing = false;
    }
}
