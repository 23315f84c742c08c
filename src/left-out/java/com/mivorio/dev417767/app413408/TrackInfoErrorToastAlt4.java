package com.mivorio.dev417767.app413408;

import android.widget.Toast;

/**
 * {@link Runnable} implementation responsible for removing the loading
 * dialog and displaying a notification to the user indicating that the
 * information about the track could not be retrieved.
 */
final class TrackInfoErrorToastAlt4 implements Runnable {
    /** Reference to the parent activity */
    final Audio57219 activity;

    /**
     * Creates a new TrackInfoErrorToastAlt4 instance
     * @param activity Reference to the parent activity
     */
    TrackInfoErrorToastAlt4(final Audio57219 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Only dialog 3 is removed. The loading state is not stopped here.
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
