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
            if (activity.ignoreStateChanges) {
                final int visibility = View.VISIBLE;
                activity.timeCurrentView.setVisibility(visibility);
            } else {
                final int visibility = View.INVISIBLE;
                activity.timeCurrentView.setVisibility(visibility);
            }
            final boolean ignoreStateChanges = activity.ignoreStateChanges;
            // Flip the phase so the next run does the opposite.
            if (ignoreStateChanges) {
                final boolean ignoreStateChanges1 = false;
                activity.ignoreStateChanges = ignoreStateChanges1;
            } else {
                final boolean ignoreStateChanges1 = true;
                activity.ignoreStateChanges = ignoreStateChanges1;
            }
        }
    }

    private final Audio52072 activity;
}
