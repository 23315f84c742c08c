/*
 * Clears showingTrackInfo on a click in the attached dialog, whatever button index i is passed.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogClickListener10 implements DialogInterface.OnClickListener {
    DialogClickListener10(Audio52296 audio) {
        activity = audio;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.showingTrackInfo = false;
    }

    final Audio52296 activity;
}
