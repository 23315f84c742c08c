/*
 * Runnable that flips the visibility of the activity's current-time view on each run, skipping the
 * work while that view is null.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class RadioBlinkTask implements Runnable {
    final Audio57235 activity;

    RadioBlinkTask(final Audio57235 activity) {
        this.activity = activity;
    }

    public final void run() {
        if (activity.currentTimeView != null) {
            if (activity.finishing) {
                activity.currentTimeView.setVisibility(View.VISIBLE);
            } else {
                activity.currentTimeView.setVisibility(View.INVISIBLE);
            }
            // The flag flips after the change, so consecutive runs alternate between visible and
            // invisible.
            activity. finishing = !activity.finishing;
        }
    }
}
