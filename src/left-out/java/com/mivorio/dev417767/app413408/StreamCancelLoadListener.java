/*
 * Handles cancelling the loading dialog. It stops a running track info loader, interrupting it if
 * it has already started, clears the pending track info and the loader, then removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;
import android.os.AsyncTask;

final class StreamCancelLoadListener implements DialogInterface.OnCancelListener {
    StreamCancelLoadListener(final Audio52073 activity) {
        this.activity = activity;
    }

    public final void onCancel(final DialogInterface dialog) {
        AsyncTask trackInfoLoader = activity.trackInfoLoader;
        // Without a loader, cancelling changes nothing, and dialog 3 is not removed here.
        if (trackInfoLoader != null) {
            boolean mayInterruptIfRunning = true;
            activity.trackInfoLoader.cancel(mayInterruptIfRunning);
            Audio52073.clearTrackInfo(activity);
            Audio52073.dismissTrackInfoLoader(activity);
            activity.removeDialog(3);
        }
    }

    private final Audio52073 activity;
}
