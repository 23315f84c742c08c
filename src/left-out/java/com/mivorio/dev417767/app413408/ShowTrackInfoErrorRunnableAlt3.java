package com.mivorio.dev417767.app413408;

import android.widget.Toast;

/**
 * Runnable that closes the loading dialog and reports that track info is unavailable.
 */
final class ShowTrackInfoErrorRunnableAlt3 implements Runnable {
    final Audio52165 activity;
    
    ShowTrackInfoErrorRunnableAlt3(final Audio52165 activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Removed first so the toast is not covered by the loading dialog.
        activity.removeDialog(3);

        // LENGTH_LONG is used because this is the only sign that the lookup failed.
        Toast.makeText(
            activity,
            R.string.unable_to_get_track_info,
            Toast.LENGTH_LONG).show();
    }
}
