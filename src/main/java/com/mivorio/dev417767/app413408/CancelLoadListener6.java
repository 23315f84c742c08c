/*
 * On cancel of the loading dialog, it cancels the running track info loader with interruption,
 * clears the pending item and the loader, and removes dialog 3. Without a loader nothing happens.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelLoadListener6 implements DialogInterface.OnCancelListener {
    CancelLoadListener6(final Audio52072 activity) {
        this.activity = activity;
    }

    public final void onCancel(final DialogInterface dialog) {
        if (activity.trackInfoLoader != null) {
            activity.trackInfoLoader.cancel(true);
            Audio52072.clearTrackInfoItem(activity);
            Audio52072.clearTrackInfoLoader(activity);
            activity.removeDialog(3);
        }
    }

    private final Audio52072 activity;
}
