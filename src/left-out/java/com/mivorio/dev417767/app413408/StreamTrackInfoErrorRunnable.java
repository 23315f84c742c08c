/*
 * Removes dialog 3 and shows a long toast saying the track info could not be obtained;
 * showingTrackInfo and the loader fields are left as they are.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class StreamTrackInfoErrorRunnable implements Runnable {
    StreamTrackInfoErrorRunnable(final Audio52073 activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.removeDialog(3);
        final Toast localToast = Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG);
        localToast.show();
    }

    private final Audio52073 activity;
}
