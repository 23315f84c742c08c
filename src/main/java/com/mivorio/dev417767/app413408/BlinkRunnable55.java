package com.mivorio.dev417767.app413408;

import android.view.View;

/**
 * Toggles the current-time view each run, so repeated posting makes it blink.
 */
final class BlinkRunnable55 implements Runnable {
    BlinkRunnable55(final Audio52072 activity) {
        this.activity = activity;
    }

    public final void run() {
        if (activity.timeCurrentView != null) {
            // The flag doubles as the blink phase: true shows the view, false hides it.
            if (activity.timeBlinkVisible) {
                activity.timeCurrentView.setVisibility(View.VISIBLE);
            } else {
                activity.timeCurrentView.setVisibility(View.INVISIBLE);
            }
            // Flip the phase so the next run does the opposite.
            if (activity.timeBlinkVisible) {
                activity.timeBlinkVisible = false;
            } else {
                activity.timeBlinkVisible = true;
            }
        }
    }

    private final Audio52072 activity;
}
