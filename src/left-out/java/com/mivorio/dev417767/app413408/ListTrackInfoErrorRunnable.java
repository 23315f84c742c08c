/*
 * Closes dialog 3 on the Audio52068 list activity and shows a long toast saying that track info
 * could not be fetched; as a Runnable it can be posted to the UI thread.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class ListTrackInfoErrorRunnable implements Runnable {
    final Audio52068 listActivity;

    ListTrackInfoErrorRunnable(Audio52068 audio52068){
        listActivity = audio52068;
    }

    @Override
    public final void run() {
        listActivity.removeDialog(3);
        Toast.makeText(listActivity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
