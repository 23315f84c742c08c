/*
 * Each run shows the activity's time view when infoShown is true and hides it otherwise, then
 * inverts the flag, so repeated posts make the readout blink. A null view leaves the flag
 * unchanged.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

// Toggles the current-time view between visible and invisible.
final class BlinkRunnable6 implements Runnable {

    final Audio52129 activity;

    BlinkRunnable6(Audio52129 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.timeCurrentView != null) {
            if (activity.infoShown) {
                activity.timeCurrentView.setVisibility(View.VISIBLE);
            } else {
                activity.timeCurrentView.setVisibility(View.INVISIBLE);
            }
            activity.infoShown = !activity.infoShown;
        }
    }
}
