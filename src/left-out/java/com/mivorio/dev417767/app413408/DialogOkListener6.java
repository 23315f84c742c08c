/*
 * Clears Audio57200's dialogShowing flag on any dialog button click. The which argument is
 * ignored, so every button acts alike.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogOkListener6 implements DialogInterface.OnClickListener {
    final Audio57200 activity;

    DialogOkListener6(Audio57200 audio57200) {
        this.activity = audio57200;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        this.activity.dialogShowing = false;
    }
}
