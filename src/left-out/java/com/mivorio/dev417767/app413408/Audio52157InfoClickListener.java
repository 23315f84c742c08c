/*
 * Any button click on its dialog clears showingTrackInfo on the owner, whichever button was
 * pressed.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio52157InfoClickListener implements DialogInterface.OnClickListener {
    final Audio52157 owner;

    Audio52157InfoClickListener(Audio52157 context) {
        owner = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.showingTrackInfo = false;
    }
}
