/*
 * Removes dialog 3, then shows a long toast reporting that the track info could not be fetched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class ShowUnableToGetInfoToastAlt implements java.lang.Runnable {

    final Audio57223 activity;

    ShowUnableToGetInfoToastAlt(Audio57223 audio){
        super();
        activity = audio;
    }

    public final void run(){
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, 1).show();
    }
}
