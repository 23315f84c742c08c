/*
 * Each run shows or hides the activity's current-time view according to trackInfoLoading, then
 * inverts that flag, so repeated runs make the view blink.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkIndicatorRunnable4 implements Runnable {
    final Audio57230 activity;

    BlinkIndicatorRunnable4(Audio57230 audio) {
        activity = audio;
    }

    public final void run() {
        if (activity.timeCurrentView != null) {
            if (activity.trackInfoLoading) {
                activity.timeCurrentView.setVisibility(View.VISIBLE);
            } else {
                activity.timeCurrentView.setVisibility(View.INVISIBLE);
            }
            boolean flag;
            // The flag is flipped only after the visibility is set: a run that starts with true
            // shows the view and leaves false, so the next run hides it.
            if (!activity.trackInfoLoading) {
                flag = true;
            } else {
                flag = false;
            }
            activity.trackInfoLoading = flag;
        }
    }
}
