package com.mivorio.dev417767.app413408;

import android.widget.Toast;

/**
 * Runnable that closes the loading dialog and reports that track info is unavailable.
 */
final class ShowTrackInfoErrorRunnable3 implements Runnable {
    final Audio52164 activity;
    
    ShowTrackInfoErrorRunnable3(final Audio52164 activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Dismisses the loading dialog first so the toast is not hidden behind it.
        activity.removeDialog(3);

        // LENGTH_LONG is used because this is the only feedback that the lookup failed.
        Toast.makeText(
            activity,
            R.string.unable_to_get_track_info,
            Toast.LENGTH_LONG).show();
    }
}
