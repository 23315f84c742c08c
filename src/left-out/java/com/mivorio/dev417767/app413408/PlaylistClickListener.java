/*
 * Clears the activity's dialogVisible flag on any dialog button click; the button id is ignored,
 * so every button acts alike.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlaylistClickListener implements DialogInterface.OnClickListener {
    final Audio52309 activity;

    PlaylistClickListener(Audio52309 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        this.activity.dialogVisible = false;
    }
}
