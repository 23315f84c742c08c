/*
 * Blinks the activity's current time view. Each run shows or hides it according to blinkOn and
 * then flips the flag, so repeated runs alternate. A null view leaves the flag unchanged.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable55 implements Runnable {
    BlinkRunnable55(final Audio52072 activity) {
        this.activity = activity;
    }

    public final void run() {
        if (activity.timeCurrentView != null) {
            // The flag is the blink phase: true shows the view, false hides it.
            if (activity.blinkOn) {
                activity.timeCurrentView.setVisibility(View.VISIBLE);
            } else {
                activity.timeCurrentView.setVisibility(View.INVISIBLE);
            }
            if (activity.blinkOn) {
                activity.blinkOn = false;
            } else {
                activity.blinkOn = true;
            }
        }
    }

    private final Audio52072 activity;
}
