/*
 * On dialog cancel, stops a running loadTask with interruption allowed, runs access$5100 and
 * access$4400, and removes dialog 3. If loadTask is null, nothing happens.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class TrackInfoCancelListener implements DialogInterface.OnCancelListener {
    final Audio57200 activity;

    TrackInfoCancelListener(Audio57200 audio57200) {
        this.activity = audio57200;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (this.activity.loadTask != null) {
            this.activity.loadTask.cancel(true);
            Audio57200.access$5100(this.activity);
            Audio57200.access$4400(this.activity);
            this.activity.removeDialog(3);
        }
    }
}
