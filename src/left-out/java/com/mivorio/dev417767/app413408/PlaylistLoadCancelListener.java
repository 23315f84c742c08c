/*
 * On cancel, calls cancel(true) on the activity's trackInfoTask, then runs two activity helpers
 * and removes dialog 3; with no task set, the cancel has no effect.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlaylistLoadCancelListener implements DialogInterface.OnCancelListener {
    final Audio52309 activity;

    PlaylistLoadCancelListener(Audio52309 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (this.activity.trackInfoTask != null) {
            this.activity.trackInfoTask.cancel(true);
            Audio52309.access$5100(this.activity);
            Audio52309.access$4400(this.activity);
            this.activity.removeDialog(3);
        }
    }
}
