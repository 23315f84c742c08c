/*
 * Removes dialog 3 and shows a long toast saying the track info could not be fetched. Nothing else
 * in the activity's state is changed.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackDetailsErrorRunnable implements Runnable {
    final Audio57210 activity;
    
    TrackDetailsErrorRunnable(Audio57210 activity) {
        this.activity = activity;
    }
    
    public final void run() {
        activity.removeDialog(3); //Clean up
        Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
