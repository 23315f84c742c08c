package com.mivorio.dev417767.app413408;

import android.widget.Toast;

/**
 * Displays an error when the track info could not be loaded.
 */
final class StreamAudioErrorNotifier implements Runnable
{
    final Audio52307 activity;
    
    StreamAudioErrorNotifier(Audio52307 activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void run()
    {
        //  Close the progress dialog
        activity.removeDialog(3);
        // Only the progress dialog is closed, so trackInfoShown and the track fields stay
        // unchanged.
        Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
