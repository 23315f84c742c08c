package com.mivorio.dev417767.app413408;

import android.widget.Toast;

/**
 * {@link Runnable} implementation responsible for removing the loading
 * dialog and displaying a notification to the user indicating that the
 * information about the track could not be retrieved.
 */
final class TrackInfoErrorToast14 implements Runnable {
    /** Reference to the parent activity */
    final Audio57218 activity;

    /**
     * Creates a new TrackInfoErrorToast14 instance
     * @param activity Reference to the parent activity
     */
    TrackInfoErrorToast14(final Audio57218 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Only dialog 3 is removed here. The loading state is not stopped, unlike the success
        // paths.
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
