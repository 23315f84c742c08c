package com.mivorio.dev417767.app413408;

import android.widget.Toast;

/**
 * Closes the "getting track info" dialog and says that no track info could be got.
 */
final class NoItemRunnable implements Runnable {
    final Audio52118 activity;

    NoItemRunnable(Audio52118 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // removeDialog rather than dismissDialog, so the dialog is built afresh the next time it
        // is shown.
        activity.removeDialog(3);
        Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
