/*
 * Removes dialog 3 and shows a long toast with the R.string.unable_to_get_track_info text.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable41
    implements Runnable
{
    final Audio52092 activity;
    
    TrackInfoErrorRunnable41(Audio52092 activity2)
    {
	activity = activity2;
    }
    
    public final void run()
    {
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
