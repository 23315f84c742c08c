/*
 * Removes dialog 3 and shows a long toast with the unable_to_get_track_info string, reporting that
 * track details could not be fetched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class ShowErrorRunnable implements Runnable {
    final Audio52146 activity;
    
    ShowErrorRunnable(Audio52146 activity){
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        this.activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
