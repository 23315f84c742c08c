/*
 * On dialog cancel, clears the activity's showingTrackInfo flag, so the track info no longer
 * counts as showing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListener3 implements DialogInterface.OnCancelListener {

    DialogCancelListener3(Audio52130 activity) {
        audio = activity;
    }

    public final void onCancel(DialogInterface dialog) {
        audio.showingTrackInfo = false;
    }

    final Audio52130 audio;
}
