/*
 * Removes dialog 3 and shows a toast saying track info could not be loaded; duration 1 is
 * Toast.LENGTH_LONG.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class ShowTrackInfoErrorRunnable4 implements Runnable
{
    final Audio52289 activity;
    
    ShowTrackInfoErrorRunnable4(final Audio52289 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        this.activity.removeDialog(3);
        Toast.makeText(this.activity, R.string.unable_to_get_track_info, 1).show();
    }
}
