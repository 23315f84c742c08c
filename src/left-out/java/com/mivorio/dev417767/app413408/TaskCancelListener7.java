/*
 * Cancel listener that, when a track-info loader exists, calls cancel(true) on it and removes
 * dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class TaskCancelListener7 implements DialogInterface.OnCancelListener {
    final Audio57234 activity;

    TaskCancelListener7(final Audio57234 activity) {
        this.activity = activity;
    }

    public final void onCancel(final DialogInterface dialog) {
        // With no loader set, cancelling does nothing here, and dialog 3 is not removed.
        if (activity.trackInfoLoader != null) {
            activity.trackInfoLoader.cancel(true);
            Audio57234.access$5100(activity);
            Audio57234.access$4400(activity);
            activity.removeDialog(3);
        }
    }
}
