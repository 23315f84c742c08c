package com.mivorio.dev417767.app413408;

import android.widget.Toast;

// Dismisses the progress dialog and shows an "unable to get track info" toast on failure.
final class TrackInfoErrorRunnable3 implements Runnable {

    final Audio52129 activity;

    TrackInfoErrorRunnable3(Audio52129 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The progress dialog is removed before the toast so that the toast is not hidden behind
        // it.
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
