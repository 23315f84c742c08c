package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * The OK button of the track info dialog clears the flag that it is showing.
 */
final class TrackInfoOkListener implements DialogInterface.OnClickListener {
    final Audio52118 activity;

    TrackInfoOkListener(Audio52118 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is not checked, so any button clears the flag.
        activity.showingTrackInfo = false;
    }
}
