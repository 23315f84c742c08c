package com.mivorio.dev417767.app413408;

import android.widget.Toast;

/**
 * Simple runnable that displays a toast if track info cannot be loaded.
 */
final class LocalTrackInfoErrorNotifier implements Runnable
{
    /**
     * Activity whose progress dialog is closed before the toast shows.
     */
    final Audio52306 activity;

    LocalTrackInfoErrorNotifier(Audio52306 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        //  Close the progress dialog
        activity.removeDialog(3);
        // Only a toast is shown, so trackInfoShown and the other track fields keep their current
        // values.
        Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
