/*
 * Clears the activity's showingTrackInfo flag when any button of the attached dialog is clicked;
 * the which argument is not looked at.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class StreamDismissOnClickListener implements DialogInterface.OnClickListener {
    StreamDismissOnClickListener(final Audio52073 activity) {
        this.activity = activity;
    }

    public final void onClick(final DialogInterface dialog, final int which) {
        boolean fromLoader = false;
        activity.showingTrackInfo = fromLoader;
    }

    private final Audio52073 activity;
}
