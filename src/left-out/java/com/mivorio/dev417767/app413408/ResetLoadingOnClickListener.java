/*
 * A click on any button of the dialog this listener is attached to clears the activity's
 * showingTrackInfo flag, whatever the index i.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetLoadingOnClickListener implements DialogInterface.OnClickListener {
    final Audio57228 activity;

    ResetLoadingOnClickListener(Audio57228 audio) {
        activity = audio;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.showingTrackInfo = false;
    }
}
