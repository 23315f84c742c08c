/*
 * Clears the activity's showingTrackInfo flag when the dialog this listener is attached to is
 * cancelled, for example by the back key.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class StreamDismissOnCancelListener implements DialogInterface.OnCancelListener {
    StreamDismissOnCancelListener(final Audio52073 activity) {
        this.activity = activity;
    }

    public final void onCancel(final DialogInterface dialog) {
        boolean fromLoader = false;
        activity.showingTrackInfo = fromLoader;
    }

    private final Audio52073 activity;
}
